/*
 * Fetches the live-match schedule with a Volley GET once the activity is created and parses it
 * with Gson into ModelLiveRecentAndUpcomingMatches. The result goes into a RecyclerView through
 * MyCustomAdapterr. When the schedule has no matches, a notice is shown instead and the host is
 * asked to switch to recent matches. A tap on a row opens LiveScorecard with the row's tournament
 * name and the match id. A medium-rectangle banner is requested during view creation and added to
 * its container only once loaded. The host must be a MainActivity, whose replace and transition
 * methods the handlers call.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.elvonix.Live_IPLscore.live_cricket_score.MainActivity;
import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.activity.LiveScorecard;
import com.elvonix.Live_IPLscore.live_cricket_score.adapter.MyCustomAdapterr;
import com.elvonix.Live_IPLscore.live_cricket_score.interfaces.ClickListener;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelLiveRecentAndUpcomingMatches;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.Global;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.VolleySingleton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

public class LiveMatches extends Fragment implements ClickListener {

    public RecyclerView recyclerView;
    public MainActivity activity;
    public LinearLayout progressBarLayout;
    /**
     * Asks for matches with live status; the body is parsed into the same schedule model that
     * RecentMatches uses.
     */
    private String url = "http://www.totalcricinfo.com/cricket/getFeed?matchtype=tournament&period=100&type=schedule&status=live";
    private LinearLayout noLiveMatchInfoLayout;
    Button btnGotoRecentMatch, btnGotoUpComingMatch;
    public MyCustomAdapterr adapter;
    /**
     * The container from this fragment's onCreateView, where its ad listener adds the banner.
     */
    public LinearLayout Nativecontainer;
    private AdView amBannerView;

    public LiveMatches() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast ties this fragment to MainActivity; the field serves both as the host for
        // navigation calls and as the Context for toasts, the adapter, the layout manager and the
        // request queue.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_matches, container, false);
        progressBarLayout = view.findViewById(R.id.progressBarLayout);
        progressBarLayout.setVisibility(View.VISIBLE);
        // Tints the spinner during view creation, so it already has its colour when it first
        // appears.
        setProgressBarBackgroundColor(view);

        noLiveMatchInfoLayout = view.findViewById(R.id.noLiveMatchInfoLayout);
        btnGotoRecentMatch = view.findViewById(R.id.btnGotoRecentMatch);
        btnGotoUpComingMatch = view.findViewById(R.id.btnGotoUpComingMatch);

        recyclerView = view.findViewById(R.id.list_live_matches);
        Nativecontainer = view.findViewById(R.id.adView);

        // Started here, so the ad load runs alongside the schedule request that onActivityCreated
        // sends.
        Loadgooglenative();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The spinner stays until the response has been shown, or has failed with a toast.
        progressBarLayout.setVisibility(View.VISIBLE);


        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Logs the raw body before parsing, so a body that later fails to parse
                        // can still be read in the log.
                        Log.e("LiveFeed", response);
                        try {
                            Gson gson = new Gson();
                            ModelLiveRecentAndUpcomingMatches modelLiveAndUpcomingAndRecentMatches = gson.fromJson(response, ModelLiveRecentAndUpcomingMatches.class);
                            // A null model, schedule or match list throws here and lands in the
                            // catch below, like unparsable JSON; only a list of size zero takes
                            // the no-live-matches path.
                            if (modelLiveAndUpcomingAndRecentMatches.getSchedule().getMatches().size() == 0) {
                                liveMatchInfo();
                            } else {
                                // Hidden only when there are matches; liveMatchInfo shows the same
                                // view again for an empty schedule.
                                Global.textView.setVisibility(View.GONE);
                                adapter = new MyCustomAdapterr(activity, modelLiveAndUpcomingAndRecentMatches);
                                adapter.setClickListener(LiveMatches.this);
                                // Layout manager and adapter are set fresh on each response,
                                // replacing any set earlier.
                                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                recyclerView.setAdapter(adapter);
                                progressBarLayout.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            // Any exception while parsing or binding ends here: a toast is shown,
                            // the spinner is hidden, and the list keeps whatever it showed before.
                            Toast.makeText(activity, "erropr", Toast.LENGTH_SHORT).show();
                            progressBarLayout.setVisibility(View.GONE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures arrive here instead of in onResponse; the list
                        // is left unchanged and only the spinner is hidden.
                        Toast.makeText(activity, "Failed to Fetch Data! Try Later", Toast.LENGTH_SHORT).show();
                        progressBarLayout.setVisibility(View.GONE);
                    }
                });

        // Queued through the shared singleton, which is obtained with the application context
        // rather than the activity.
        VolleySingleton.getInstance(activity.getApplicationContext()).addToRequestQueue(stringRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Applies colorGreen900 to the spinner's indeterminate drawable with MULTIPLY, tinting the
     * drawable the progress bar already holds instead of setting a new one.
     */
    private void setProgressBarBackgroundColor(View view) {
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        Drawable draw = progressBar.getIndeterminateDrawable();
        int greenColor = getResources().getColor(R.color.colorGreen900);
        draw.setColorFilter(greenColor, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Swaps the list for the no-live-match notice, hides the spinner, shows the shared Global text
     * view and at once asks the host for recent matches, then wires the two notice buttons to the
     * recent and upcoming lists.
     */
    public void liveMatchInfo() {
        recyclerView.setVisibility(View.GONE);
        noLiveMatchInfoLayout.setVisibility(View.VISIBLE);
        progressBarLayout.setVisibility(View.GONE);
        Global.textView.setVisibility(View.VISIBLE);
        activity.replaceRecentMatches();

        btnGotoRecentMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.replaceRecentMatches();
            }
        });

        btnGotoUpComingMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.replaceUpcomingMatches();
            }
        });
    }


    /**
     * Reads txtTournamentName from the tapped row, so every item layout must contain that id; its
     * trimmed text and the match id go to LiveScorecard under the keys matchName and id.
     */
    @Override
    public void onItemClick(View view, int position, String matchId) {
        TextView txtTournamentName = view.findViewById(R.id.txtTournamentName);
        String matchName = txtTournamentName.getText().toString().trim();
        Intent intent = new Intent(activity, LiveScorecard.class);
        intent.putExtra("matchName", matchName);
        intent.putExtra("id", matchId);
        startActivity(intent);
        activity.activityTransition();

    }

    /**
     * Runs only on API 23 (M) and above; on older devices no banner is created and the container
     * stays empty.
     */
    public void Loadgooglenative() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            amBannerView = new AdView(getContext());
            amBannerView.setAdUnitId(getString(R.string.Ad_Mob_NativeBanner));
            amBannerView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            amBannerView.loadAd(adRequest);
            amBannerView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The banner is added only after it loads, so a failed load leaves the
                    // container empty. A refresh of the same banner loads it again.
                    if (amBannerView.getParent() == null) Nativecontainer.addView(amBannerView);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }
            });

        }
    }

}
