/*
 * Fetches the recent-match schedule with a Volley GET once the activity is created and parses it
 * with Gson. The parsed schedule is shown in a RecyclerView through MyCustomAdapterr, and the
 * spinner is hidden once the list is bound. Tapping a row opens BigScorecard with that row's
 * tournament name and the match id, then calls showAd on the Inter_Google_to_Facebook helper built
 * in onCreateView. The host must be a MainActivity, captured in onCreate and used as context,
 * helper owner and transition source.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elvonix.Live_IPLscore.live_cricket_score.Adshelper.Inter_Google_to_Facebook;
import com.elvonix.Live_IPLscore.live_cricket_score.MainActivity;
import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.activity.BigScorecard;
import com.elvonix.Live_IPLscore.live_cricket_score.adapter.MyCustomAdapterr;
import com.elvonix.Live_IPLscore.live_cricket_score.interfaces.ClickListener;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelLiveRecentAndUpcomingMatches;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.VolleySingleton;
import com.google.gson.Gson;

public class RecentMatches extends Fragment implements ClickListener {

    MainActivity activity;
    LinearLayout progressbarLayout;
    Inter_Google_to_Facebook inter_google_to_facebook;
    MyCustomAdapterr adapter;
    RecyclerView recyclerView;
    /**
     * Same query as LiveMatches but with recent status; here a response with zero matches is bound
     * like any other, with no separate empty notice.
     */
    String url="http://www.totalcricinfo.com/cricket/getFeed?matchtype=tournament&period=100&type=schedule&status=recent";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires a MainActivity host; onItemClick later calls its activityTransition.
        activity= (MainActivity) getActivity();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_matches,container,false);

        progressbarLayout = view.findViewById(R.id.progressBarLayout);
        recyclerView = view.findViewById(R.id.list_recent_matches);

        setProgressBarBackgroundColor(view);
        // Built during view creation, before any row can be tapped, because onItemClick calls
        // showAd on it.
        inter_google_to_facebook = new Inter_Google_to_Facebook(activity);
        return view;
    }

    private void setProgressBarBackgroundColor(View view) {
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        Drawable draw = progressBar.getIndeterminateDrawable();
        int greenColor = getResources().getColor(R.color.colorGreen900);
        draw.setColorFilter(greenColor, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The spinner is shown before the request is sent; in this fragment only the success path
        // in onResponse hides it again.
        progressbarLayout.setVisibility(View.VISIBLE);

        generateRecentMatchesView();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void generateRecentMatchesView(){
        StringRequest stringRequest=new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson=new Gson();
                            ModelLiveRecentAndUpcomingMatches modelLiveAndUpcomingAndRecentMatches= gson.fromJson(response, ModelLiveRecentAndUpcomingMatches.class);
                            // Each response builds a new adapter with this fragment as its click
                            // listener, replacing the previous one.
                            adapter=new MyCustomAdapterr(activity,modelLiveAndUpcomingAndRecentMatches);
                            adapter.setClickListener(RecentMatches.this);
                            recyclerView.setAdapter(adapter);
                            // RecyclerView lays out only once it has both an adapter and a layout
                            // manager, so setting them in this order or the reverse gives the same
                            // list.
                            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                            progressbarLayout.setVisibility(View.GONE);
                        } catch (Exception e) {
                            // A body that is not the expected schedule only shows a toast.
                            Toast.makeText(activity, "Error Fetch data", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures only show this toast; the list and the spinner
                        // are left as they were.
                        Toast.makeText(activity, "Failed to fetch data! Try Later", Toast.LENGTH_SHORT).show();

                    }
                });

        // Queued through the shared singleton, obtained with the application context.
        VolleySingleton.getInstance(activity.getApplicationContext()).addToRequestQueue(stringRequest);
    }

    @Override
    public void onItemClick(View view, int position, String matchId) {
        // Every item layout must contain txtTournamentName; the extras use the keys tournamentName
        // and matchId, which differ from the keys LiveMatches passes to LiveScorecard.
        TextView txtTournamentName=view.findViewById(R.id.txtTournamentName);
        String  matchName=txtTournamentName.getText().toString().trim();
        Intent intent=new Intent(activity,BigScorecard.class);
        intent.putExtra("tournamentName",matchName);
        intent.putExtra("matchId",matchId);
        startActivity(intent);
        activity.activityTransition();
        // showAd runs only after the scorecard activity has been started and the host's transition
        // called.
        inter_google_to_facebook.showAd();

    }
}
