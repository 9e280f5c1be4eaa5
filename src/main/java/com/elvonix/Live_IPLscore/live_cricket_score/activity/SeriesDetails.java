package com.elvonix.Live_IPLscore.live_cricket_score.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.adapter.MyCustomAdapterr;
import com.elvonix.Live_IPLscore.live_cricket_score.interfaces.ClickListener;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelLiveRecentAndUpcomingMatches;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.VolleySingleton;
import com.google.gson.Gson;

/**
 * The matches of one series. A tap opens the full scorecard for a past series, the live scorecard
 * for the others.
 */
public class SeriesDetails extends AppCompatActivity implements ClickListener {

    String seriesType;
    LinearLayout progressbarLayout;
    RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_details);
        Intent intent = getIntent();
        seriesType = intent.getStringExtra("seriesType");
        getSupportActionBar().setTitle(intent.getStringExtra("SeriesName"));

        progressbarLayout = findViewById(R.id.progressBarLayout);
        recyclerView = findViewById(R.id.list_series_matches);

        String url = "http://www.totalcricinfo.com/cricket/getFeed?type=schedule&tournamentid=" + intent.getStringExtra("id");
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ModelLiveRecentAndUpcomingMatches model = new Gson().fromJson(response, ModelLiveRecentAndUpcomingMatches.class);
                MyCustomAdapterr adapter = new MyCustomAdapterr(SeriesDetails.this, model);
                adapter.setClickListener(SeriesDetails.this);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(SeriesDetails.this));
                progressbarLayout.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SeriesDetails.this, "Failed to Fetch Data! Try Later", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public void onItemClick(View view, int position, String matchId) {
        String matchName = ((TextView) view.findViewById(R.id.txtTournamentName)).getText().toString().trim();
        Intent intent;
        if ("Past Series".equals(seriesType)) {
            intent = new Intent(this, BigScorecard.class);
            intent.putExtra("tournamentName", matchName);
            intent.putExtra("matchId", matchId);
        } else {
            intent = new Intent(this, LiveScorecard.class);
            intent.putExtra("matchName", matchName);
            intent.putExtra("id", matchId);
        }
        startActivity(intent);
    }
}
