/*
 * Shows the matches of one series from the schedule feed and opens a scorecard screen for a tapped
 * match. onCreate reads the series type, name and id from the launching Intent. It then asks
 * RequestToServer for the feed, with this activity as the VolleyCallBack. onSuccessResponse parses
 * the JSON with Gson, builds MyCustomAdapterr with this activity as its click listener, and hides
 * the progress layout. onItemClick picks the target screen from the seriesType stored in onCreate.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.adapter.MyCustomAdapterr;
import com.elvonix.Live_IPLscore.live_cricket_score.interfaces.ClickListener;
import com.elvonix.Live_IPLscore.live_cricket_score.interfaces.VolleyCallBack;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelLiveRecentAndUpcomingMatches;
import com.elvonix.Live_IPLscore.live_cricket_score.networkCalls.RequestToServer;
import com.google.gson.Gson;

/**
 * The matches of one series. A tap opens the full scorecard for a past series, the live scorecard
 * for the others.
 */
public class SeriesDetails extends AppCompatActivity implements ClickListener, VolleyCallBack {

    /**
     * Set from the "seriesType" extra. Only the exact text "Past Series" selects BigScorecard; a
     * null or any other value selects LiveScorecard.
     */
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

        RequestToServer requestToServer = new RequestToServer(this);
        requestToServer.setVolleyCallBackListener(this);
        // The "id" extra is appended to the schedule query as the tournament id. If the extra is
        // missing, Java string concatenation appends the text "null".
        requestToServer.getResponseFromServer("http://www.totalcricinfo.com/cricket/getFeed?type=schedule&tournamentid=" + intent.getStringExtra("id"));
    }

    @Override
    public void onSuccessResponse(String response) {
        // Gson maps the body onto the model by field name. The progress layout stays visible until
        // this method runs. An error response leaves it showing, because onErrorResponse keeps the
        // interface's empty default here.
        ModelLiveRecentAndUpcomingMatches model = new Gson().fromJson(response, ModelLiveRecentAndUpcomingMatches.class);
        MyCustomAdapterr adapter = new MyCustomAdapterr(this, model);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        progressbarLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, int position, String matchId) {
        // The match name is read back from the tapped row's txtTournamentName view, not from the
        // model, and trimmed of surrounding spaces.
        String matchName = ((TextView) view.findViewById(R.id.txtTournamentName)).getText().toString().trim();
        Intent intent;
        // The two targets get different extra keys: BigScorecard gets tournamentName and matchId,
        // LiveScorecard gets matchName and id. Each key pair goes with its own screen.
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
