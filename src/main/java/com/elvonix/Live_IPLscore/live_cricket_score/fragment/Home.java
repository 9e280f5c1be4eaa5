/*
 * Home screen offering four routes: live, recent and upcoming matches, and series browsing. Each
 * route can be reached from its button and from the top bubble navigation bar, and both paths make
 * the same calls on the host. Live, recent and upcoming go to the host's replace methods. Series
 * browsing starts the BrowseSeries activity and then calls the host's activityTransition. The host
 * is captured in onCreate by a cast, so it must be a MainActivity before any click or navigation
 * change arrives.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elvonix.Live_IPLscore.live_cricket_score.MainActivity;
import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.activity.BrowseSeries;
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;
import com.google.android.gms.ads.AdView;

public class Home extends Fragment implements View.OnClickListener{
    Button btnLive,btnRecent,btnUpcoming,btnBrowseSeries;
    MainActivity mainActivity;
    WebView webView;
    BubbleNavigationConstraintView bubbleNavigationConstraintView;
    AdView adView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held in a field because both the navigation listener and onClick call the host long
        // after onCreate.
        mainActivity=(MainActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_home, container, false);
        btnLive = view.findViewById(R.id.btnLiveMatches);
        btnRecent = view.findViewById(R.id.btnRecentMatches);
        btnUpcoming = view.findViewById(R.id.btnUpcomingMatches);
        btnBrowseSeries = view.findViewById(R.id.btnBrowseSeries);
        bubbleNavigationConstraintView = view.findViewById(R.id.top_navigation_constraint);
        bubbleNavigationConstraintView.setNavigationChangeListener(new BubbleNavigationChangeListener() {
            @Override
            public void onNavigationChanged(View view, int position) {
                // Positions 0, 1 and 2 map to the first three navigation items; any other
                // position, such as 3, falls to the else branch and opens the series activity.
                if(position==0){
                    mainActivity.replaceLiveMatches();
                }else if(position==1){
                    mainActivity.replaceRecentMatches();
                }else if(position==2){
                    mainActivity.replaceUpcomingMatches();
                }else {
                    startActivity(new Intent(getActivity(), BrowseSeries.class));
                    // Follows startActivity in the same order as the button handler, so both
                    // routes to series browsing behave alike.
                    mainActivity.activityTransition();
                }
            }
        });
        // One listener, this fragment, serves all four buttons; onClick tells them apart by view
        // id.
        btnLive.setOnClickListener(this);
        btnRecent.setOnClickListener(this);
        btnUpcoming.setOnClickListener(this);
        btnBrowseSeries.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onClick(View view) {
        // Only the four ids registered above are handled; a click from any other view matches no
        // case and does nothing.
        switch (view.getId()){
            case R.id.btnLiveMatches:
                mainActivity.replaceLiveMatches();
                break;

            case R.id.btnRecentMatches:
                mainActivity.replaceRecentMatches();
                break;

            case R.id.btnUpcomingMatches:
                mainActivity.replaceUpcomingMatches();
                break;

            case R.id.btnBrowseSeries:
                startActivity(new Intent(getActivity(), BrowseSeries.class));
                mainActivity.activityTransition();
                break;
        }
    }
}
