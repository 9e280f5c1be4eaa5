/*
 * Shows the live score summary for the match whose id the hosting LiveScorecard activity supplies.
 * The summary covers team totals and logos, run rate, last ball, last batsman, recent overs, toss,
 * and separate batting and bowling lists. getScores queues a GET request through VolleySingleton
 * on first display, on each swipe, and whenever updateScores is called. It fills the views only
 * when the reply carries a batsman key. A swipe stops the activity's timer, sets isSwipeRefresh
 * and asks the activity to refresh commentary too. A successful swipe reply then passes the parsed
 * scorecard to the activity and restarts the timer.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.fragment.liveScorecard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.activity.LiveScorecard;
import com.elvonix.Live_IPLscore.live_cricket_score.adapter.LiveScorecardAdapter;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelLiveScorecard;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.MyResourceManager;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.VolleySingleton;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class LiveScores extends Fragment {

    String url;

    /**
     * Set only by the swipe listener and cleared once that swipe's reply is handled. It decides
     * whether a reply stops the spinner, reports to the activity and restarts the timer.
     */
    boolean isSwipeRefresh = false;

    LiveScorecard activity;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView txtLiveBattingTeam, txtLiveBowlerTeam, txtLiveRecentOvers, txtLiveBattingRunRate,
            txtLiveLastBall,txtLiveLastBatsman,txtLiveMatchToss;
    ImageView imgTeamOne,imgTeamTwo;
    RecyclerView recyclerViewBattingDetails,recyclerViewBowlingDetails;


    public LiveScores() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a LiveScorecard, or this cast fails. The match id is read once here, so
        // the feed URL stays fixed for the fragment's life.
        activity = ((LiveScorecard) getActivity());
        url = "http://www.totalcricinfo.com/cricket/getFeed?matchid=" + activity.getId()+"&scorecardformat=small&type=scorecard";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_scorecard, container, false);

        viewInitialization(view);

        return view;
    }

    private void viewInitialization(View view) {
        swipeRefreshLayout = view.findViewById(R.id.liveSwipeRefresh);
        txtLiveBattingTeam = view.findViewById(R.id.txtLiveBattingTeam);
        txtLiveBowlerTeam = view.findViewById(R.id.txtLiveBowlerTeam);
        txtLiveBattingRunRate = view.findViewById(R.id.txtLiveBattingRunRate);
        txtLiveLastBatsman = view.findViewById(R.id.txtLiveLastBatsman);
        txtLiveLastBall = view.findViewById(R.id.txtLiveLastBall);
        txtLiveRecentOvers = view.findViewById(R.id.txtLiveRecentOvers);
        txtLiveMatchToss = view.findViewById(R.id.txtLiveMatchToss);
        imgTeamOne = view.findViewById(R.id.imgTeamOne);
        imgTeamTwo = view.findViewById(R.id.imgTeamTwo);
        recyclerViewBattingDetails = view.findViewById(R.id.list_live_batting_details);
        recyclerViewBowlingDetails = view.findViewById(R.id.list_live_bowling_details);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The listener is wired before the first fetch, and both need the views looked up in
        // onCreateView.
        swipeToRefresh();
        getScores();

    }
    private void swipeToRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same sequence as the commentary fragment's swipe: the timer is stopped,
                        // the flag set and the spinner shown before both fragments fetch.
                        activity.stopTimer();
                        isSwipeRefresh = true;
                        swipeRefreshLayout.setRefreshing(true);
                        getScores();
                        activity.refreshFragmentLiveCommentary();
                    }
                });
            }
        });

    }

    public void getScores() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without a batsman key counts as no live data. Nothing is drawn, and
                    // only a pending swipe is ended.
                    if (jsonObject.has("batsman")) {
                        Gson gson = new Gson();
                        ModelLiveScorecard liveScorecard = gson.fromJson(response, ModelLiveScorecard.class);

                        int teamSize = liveScorecard.getTeams().size();

                        getTeamNamesAndLastBatsmanAndRecentOvers(liveScorecard,teamSize);

                        txtLiveLastBall.setText(liveScorecard.getLastBall());
                        txtLiveMatchToss.setText(liveScorecard.getLiveMatch().getToss());

                    // Both lists get new adapters on each reply, so earlier rows are replaced
                    // rather than updated.
                    LiveScorecardAdapter adapterBatting = new LiveScorecardAdapter(activity,liveScorecard.getBatsman());
                    recyclerViewBattingDetails.setAdapter(adapterBatting);
                    recyclerViewBattingDetails.setLayoutManager(new LinearLayoutManager(activity));

                    // The extra bowlerInfo string is the only difference from the batting adapter
                    // built above.
                    LiveScorecardAdapter adapterBowling = new LiveScorecardAdapter(activity,liveScorecard.getBowler(),"bowlerInfo");
                    recyclerViewBowlingDetails.setAdapter(adapterBowling);
                    recyclerViewBowlingDetails.setLayoutManager(new LinearLayoutManager(activity));

                    // Only on a swipe does the activity receive the new scorecard. The spinner and
                    // timer are then reset inline, with the same steps endSwipeRefresh takes.
                    if(isSwipeRefresh){

                        activity.getLiveResult(liveScorecard, teamSize);
                        swipeRefreshLayout.setRefreshing(false);
                        isSwipeRefresh = false;
                        activity.startTimer();
                    }

                    }else{
                        endSwipeRefresh();
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON still ends a pending swipe, so the spinner
                    // stops and the timer restarts.
                    e.printStackTrace();
                    endSwipeRefresh();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(activity, "Failed to Fetch Data! Try Later", Toast.LENGTH_SHORT).show();
                // A failed swipe refresh ends too, and the timer runs again.
                endSwipeRefresh();
            }
        });

        VolleySingleton.getInstance(activity.getApplicationContext()).addToRequestQueue(stringRequest);

    }

    /**
     * Ends a pending swipe refresh: the spinner stops and the activity's timer runs again.
     */
    private void endSwipeRefresh() {
        if(isSwipeRefresh){
            swipeRefreshLayout.setRefreshing(false);
            isSwipeRefresh = false;
            activity.startTimer();
        }
    }

    /**
     * Fills the header views from the teams list. With two or more entries, index 1 is shown as
     * the batting side (imgTeamOne, run rate, recent overs, last batsman) and index 0 as the
     * bowling side; entries past index 1 are not read. Example: teams [A 180/6 in 20, B 95/3 in
     * 11.2] give the batting text "B 95/3 ( 11.2 )" and the bowling text "A 180/6 ( 20 over )".
     * With exactly one entry, that entry is the batting side.
     */
    public void getTeamNamesAndLastBatsmanAndRecentOvers(ModelLiveScorecard liveScorecard, int teamSize) {

        ModelLiveScorecard.LiveTeams liveTeamInnings1 = null, liveTeamInnings2 = null;
        ModelLiveScorecard.LiveTeams.LiveLastBatsman lastBatsmanInningTwo = null;

        // This block only picks the entries; the display branches below test teamSize again.
        if(teamSize >= 2){
            liveTeamInnings1 = liveScorecard.getTeams().get(0);
            liveTeamInnings2 = liveScorecard.getTeams().get(1);
            lastBatsmanInningTwo = liveTeamInnings2.getLiveLastBatsman();
        }
        else {
            liveTeamInnings1 = liveScorecard.getTeams().get(0);
        }

        if(teamSize >= 2){
            String battingTeam = liveTeamInnings2.getTeamName()+" "+liveTeamInnings2.getScore()+"/"+liveTeamInnings2.getWickets()+" ( "+liveTeamInnings2.getOvers()+" )";
            String runRate = "RR - "+liveTeamInnings2.getRunRate();
            txtLiveBattingTeam.setText(battingTeam);
            txtLiveBattingRunRate.setText(runRate);
            // MyResourceManager turns the team id into the drawable resource shown as the logo.
            imgTeamOne.setImageResource(MyResourceManager.getResource(liveTeamInnings2.getTeamId()));

            String bowlingTeam = liveTeamInnings1.getTeamName()+" "+liveTeamInnings1.getScore()+"/"+liveTeamInnings1.getWickets()+" ( "+liveTeamInnings1.getOvers()+" over )";

                txtLiveBowlerTeam.setText(bowlingTeam);
                imgTeamTwo.setImageResource(MyResourceManager.getResource(liveTeamInnings1.getTeamId()));


            // When the entry has no last batsman, the line is set to a single space, so text from
            // an earlier reply does not remain.
            if(lastBatsmanInningTwo != null){
                String lastBatsmanInfo = lastBatsmanInningTwo.getName()+" - "+lastBatsmanInningTwo.getRuns()+" runs from "+lastBatsmanInningTwo.getBalls()+" balls";
                txtLiveLastBatsman.setText(lastBatsmanInfo);
            }else{
                txtLiveLastBatsman.setText(" ");

            }

            // Recent overs come from the batting side's entry, the same one that supplies the run
            // rate.
            txtLiveRecentOvers.setText(liveTeamInnings2.getRecentOvers());

        } else if (teamSize == 1) {
            ModelLiveScorecard.LiveTeams.LiveLastBatsman lastBatsman = liveTeamInnings1.getLiveLastBatsman();

            String battingTeam = liveTeamInnings1.getTeamName()+" "+liveTeamInnings1.getScore()+"/"+liveTeamInnings1.getWickets()+" ( "+liveTeamInnings1.getOvers()+" )";
            String runRate = "RR - "+liveTeamInnings1.getRunRate();
            txtLiveBattingTeam.setText(battingTeam);
            txtLiveBattingRunRate.setText(runRate);
            imgTeamOne.setImageResource(MyResourceManager.getResource(liveTeamInnings1.getTeamId()));
            // With one team entry, the bowling side's logo and name are read from the first bowler
            // in the bowler list.
            imgTeamTwo.setImageResource(MyResourceManager.getResource(liveScorecard.getBowler().get(0).getTeamId()));

            txtLiveBowlerTeam.setText(liveScorecard.getBowler().get(0).getTeamName());

            if(lastBatsman != null){
                String lastBatsmanInfo = lastBatsman.getName()+" - "+lastBatsman.getRuns()+" runs from "+lastBatsman.getBalls()+" balls";
                txtLiveLastBatsman.setText(lastBatsmanInfo);
            }else{
                txtLiveLastBatsman.setText(" ");

            }

            txtLiveRecentOvers.setText(liveTeamInnings1.getRecentOvers());

        }

    }

    /**
     * Fetches again without setting isSwipeRefresh, so the activity is not sent the result. The
     * spinner and timer stay as they are unless a swipe is already pending.
     */
    public void updateScores(){

        getScores();
    }
}
