/*
 * Shows the ball-by-ball commentary list for the match whose id the hosting LiveScorecard activity
 * supplies. A GET request for the commentary feed is queued through VolleySingleton in three
 * cases: on first display, on each swipe, and whenever updateCommentary is called. The parsed list
 * replaces the RecyclerView's adapter each time. A swipe sets isSwipeRefresh and stops the
 * activity's timer. Once commentary arrives, that swipe chains a second request for the activity's
 * score URL, whose reply lands in onSuccessResponse. The flag is the state shared by these
 * handlers: it tells them whether to stop the spinner and restart the timer.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.fragment.liveScorecard;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.elvonix.Live_IPLscore.live_cricket_score.adapter.LiveScorecardCommentaryAdapter;
import com.elvonix.Live_IPLscore.live_cricket_score.interfaces.VolleyCallBack;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelLiveCommentary;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelLiveScorecard;
import com.elvonix.Live_IPLscore.live_cricket_score.networkCalls.RequestToServer;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.VolleySingleton;
import com.google.gson.Gson;

/**
 * A simple {@link Fragment} subclass.
 */
public class LiveCommentary extends Fragment implements VolleyCallBack {

    LiveScorecard activity;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerViewCommentary;

    /**
     * True from a swipe until endSwipeRefresh or onSuccessResponse clears it; fetches started any
     * other way read it but never set it.
     */
    boolean isSwipeRefresh = false;
    String urlCommentary;

    public LiveCommentary() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be a LiveScorecard, or this cast fails. The match id read here fixes the
        // feed URL for the fragment's whole life, so another match needs a new fragment.
        activity = ((LiveScorecard) getActivity());
        urlCommentary = "http://www.totalcricinfo.com/cricket/getFeed?matchid=" + activity.getId()+"&scorecardformat=b2blatest5overs&type=scorecard";

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_commentary, container, false);

        swipeRefreshLayout = view.findViewById(R.id.liveSwipeRefresh);
        recyclerViewCommentary = view.findViewById(R.id.list_live_commentary);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The listener is wired before the first fetch, and both rely on the views found in
        // onCreateView.
        swipeToRefresh();
        getLiveCommentary();

    }

    private void swipeToRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe pauses the activity timer, fetches commentary and asks the activity to
                // refresh the scores fragment too. The spinner and timer are reset in
                // onSuccessResponse, or when the commentary request fails.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.stopTimer();
                        isSwipeRefresh = true;
                        swipeRefreshLayout.setRefreshing(true);
                        getLiveCommentary();
                        activity.refreshFragmentLiveScores();
                    }
                });
            }
        });

    }

    public void getLiveCommentary() {

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                urlCommentary, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    Gson gson = new Gson();
                    ModelLiveCommentary liveCommentary = gson.fromJson(response,ModelLiveCommentary.class);

                    // Each reply builds a new adapter, so the list is replaced wholesale rather
                    // than merged. A missing scorecard or commentary section throws here and is
                    // handled by the catch below.
                    LiveScorecardCommentaryAdapter adapter = new LiveScorecardCommentaryAdapter(activity,liveCommentary.getScorecard().getCommentary().getLiveCommentary());
                    recyclerViewCommentary.setAdapter(adapter);
                    recyclerViewCommentary.setLayoutManager(new LinearLayoutManager(activity));

                    // Only on a swipe is the score feed fetched next. This fragment is its own
                    // callback for that request, so the spinner and timer are settled in
                    // onSuccessResponse rather than here.
                    if(isSwipeRefresh){
                        RequestToServer requestToServer = new RequestToServer(activity);
                        requestToServer.setVolleyCallBackListener(LiveCommentary.this);
                        requestToServer.getResponseFromServer(activity.urlScore);
                    }

                } catch (Exception e) {
                    Log.e("JRR","ERROR");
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
     * Fetches again without setting isSwipeRefresh, so the spinner and timer stay as they are
     * unless a swipe is already pending.
     */
    public void updateCommentary(){
        getLiveCommentary();
    }

    @Override
    public void onSuccessResponse(String result) {
        Gson gson = new Gson();
        ModelLiveScorecard liveScorecard = gson.fromJson(result,ModelLiveScorecard.class);
        // Hands the freshly parsed scores to the activity, together with the number of team
        // entries in the reply.
        activity.getLiveResult(liveScorecard, liveScorecard.getTeams().size());
        if(isSwipeRefresh){

            swipeRefreshLayout.setRefreshing(false);
            isSwipeRefresh = false;
        }
        // The timer is restarted on every score reply, whether or not the swipe flag was set.
        activity.startTimer();
    }

}
