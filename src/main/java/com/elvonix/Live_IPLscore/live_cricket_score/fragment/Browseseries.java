/*
 * Shows series listings as three tabbed pages, ongoing, future and past, inside a ViewPager.
 * onCreateView builds the pager, then links the TabLayout to it, and sets the action-bar title.
 * That title call casts the host to AppCompatActivity and uses its support action bar, so the host
 * must provide one. The context given to the one-argument constructor is handed on to every page;
 * when the fragment is made through the empty constructor, that field stays null and the pages
 * receive null.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.elvonix.Live_IPLscore.live_cricket_score.Adshelper.BannerAds;
import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.adapter.BrowseAndRatingsPagerAdapter;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.browseSeries.FutureSeries;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.browseSeries.OnGoingSeries;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.browseSeries.PastSeries;
import com.elvonix.Live_IPLscore.live_cricket_score.interfaces.ClickListener;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public class Browseseries extends Fragment implements ClickListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BrowseAndRatingsPagerAdapter adapter;
    private FragmentActivity myContext;
    Context context;
    public AdView adView;

    private FragmentManager manager;
    FrameLayout frameLayout;
    BannerAds bannerAds;

    /**
     * Keeps the context only to pass it on to the pages created in setUpViewPager.
     */
    public Browseseries(Context context) {
        this.context = context;
    }

    /**
     * The system uses this constructor when it recreates the fragment, and context is then null.
     */
    public Browseseries() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_browse_series,container,false);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Browse Series");

        viewPager=view.findViewById(R.id.browse_series_view_pager);
        // Setting the adapter before setupWithViewPager lets the tab layout build its three tabs
        // from it straight away.
        setUpViewPager();

        tabLayout=view.findViewById(R.id.browse_series_tab);
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }
    @Override
    public void onAttach(@NonNull Activity activity) {
        // The host must be a FragmentActivity.
        myContext=(FragmentActivity)activity;
        super.onAttach(activity);
    }
    private void setUpViewPager() {
        // Tab order follows the order of the addFragment calls, and each title becomes that tab's
        // label. The pages belong to this fragment, so each visit to the tab shows them anew.
        manager=getChildFragmentManager();
        adapter=new BrowseAndRatingsPagerAdapter(manager);
        // All three pages share the same context field, so a null context here reaches each of
        // them.
        adapter.addFragment(new OnGoingSeries(context), "On Going");
        adapter.addFragment(new FutureSeries(context), "Future Series");
        adapter.addFragment(new PastSeries(context), "Past Series");
        viewPager.setAdapter(adapter);
    }
    @Override
    public void onItemClick(View view, int position, String seriesId) {

            }

}
