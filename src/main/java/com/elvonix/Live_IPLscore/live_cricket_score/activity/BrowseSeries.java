/*
 * Shows a screen with three tabs of cricket series (on going, future and past) backed by a
 * ViewPager, plus a banner ad. onCreate loads the banner first, then builds the pager adapter,
 * then links the tab strip to the pager. When the orientation changes, the banner is rebuilt in
 * place with the old view's layout params, id and listener. Both back and the action-bar up button
 * close the screen with reverse animations.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.adapter.BrowseAndRatingsPagerAdapter;
import com.elvonix.Live_IPLscore.live_cricket_score.analytics.MyApplication;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.browseSeries.FutureSeries;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.browseSeries.OnGoingSeries;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.browseSeries.PastSeries;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public class BrowseSeries extends AppCompatActivity{

    public AdView adView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentManager manager;
    private BrowseAndRatingsPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_series);
        getSupportActionBar().setTitle("Browse Series");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadAds();

        viewPager = findViewById(R.id.browse_series_view_pager);
        setUpViewPager();

        // The tab strip takes its tabs and titles from the adapter set up just above.
        tabLayout = findViewById(R.id.browse_series_tab);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setUpViewPager(){
        manager = getSupportFragmentManager();

        adapter = new BrowseAndRatingsPagerAdapter(manager);
        // Each page fragment gets this activity. The order of addFragment sets the tab positions:
        // on going first, then future, then past.
        adapter.addFragment(new OnGoingSeries(this), "On Going");
        adapter.addFragment(new FutureSeries(this), "Future Series");
        adapter.addFragment(new PastSeries(this), "Past Series");

        viewPager.setAdapter(adapter);
    }

    private void loadAds() {
        adView = findViewById(R.id.adView);
        // Both listed devices are registered as test devices, so they receive test ads.
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getString(R.string.test_device_id))
                .build();
        adView.loadAd(request);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // GONE rather than INVISIBLE, so a failed banner takes up no layout space.
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // An opened ad is logged as a click through the application-wide tracker.
                MyApplication.getInstance().trackEvent("AdMob Banner Ad", "Clicked", "AdMob Ad Event");
            }
        });
    }

    // Replaces the banner with a fresh AdView so it is sized for the new orientation
    private void renewAd() {
        AdView avBanner = findViewById(R.id.adView);
        // The casts assume the banner sits directly in a LinearLayout. Any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) avBanner.getLayoutParams();
        LinearLayout parent = (LinearLayout) avBanner.getParent();
        parent.removeView(avBanner);
        AdView newadView= new AdView(this);
        newadView.setAdSize(AdSize.SMART_BANNER);
        newadView.setAdUnitId(getString(R.string.banner_ad_unit));
        // Reusing the same id lets the next call to this method find the new banner with
        // findViewById.
        newadView.setId(R.id.adView);
        newadView.setLayoutParams(lp);
        parent.addView(newadView);
        // The listener from loadAds goes with the banner and acts on whichever one adView names.
        newadView.setAdListener(avBanner.getAdListener());
        // The old banner is destroyed only after its listener has been copied to the new one.
        avBanner.destroy();
        adView = newadView;
        AdRequest.Builder builder = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getString(R.string.test_device_id));
        newadView.loadAd(builder.build());
    }

    public void activityTransition(){
        overridePendingTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit);
    }

    private void reverseTransition(){
        overridePendingTransition(R.anim.anim_activity_exit, R.anim.anim_activity_reverse);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait rebuild the banner. Any other orientation value leaves the
        // current one in place.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            renewAd();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            renewAd();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The animation override is applied after the back handling finishes the screen, so
        // closing plays the exit and reverse animations.
        reverseTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if(item.getItemId() == android.R.id.home){
            // Up navigation finishes this screen, the same as back, with the same reverse
            // transition.
            finish();
            reverseTransition();
        }
        // Returns true for every item, so all menu selections count as handled here.
        return true;
    }
}
