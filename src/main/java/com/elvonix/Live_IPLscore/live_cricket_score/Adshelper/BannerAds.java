/*
 * Creates an AdMob adaptive banner, adds it to a caller-supplied FrameLayout and requests an ad
 * from the constructor. One constructor takes a plain Context and sizes the banner from resource
 * display metrics; the other takes an activity and sizes it from the window's default display. All
 * state sits in static fields, so every instance shares one banner, container and context or
 * activity, and each new instance replaces the previous values. getAdSize is also called from
 * outside, and it reads the activity field, so the activity constructor must have run first.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.Adshelper;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAds {

public static Context context;
/**
 * Holds the most recently created banner; a later instance overwrites it, while the earlier banner
 * stays in its container.
 */
public static AdView amBannerView;
/**
 * Set only by the activity constructor and left as is by the other one; getAdSize depends on it.
 */
public static AppCompatActivity activity;
public static FrameLayout frameLayout;
    /**
     * Assigning through this writes the static fields, which must be set before AmBannerAds reads
     * them.
     */
    public  BannerAds (Context context, FrameLayout frameLayout){
        this.context=context;
        this.frameLayout=frameLayout;
        AmBannerAds();
    }
    public  BannerAds (AppCompatActivity activity, FrameLayout frameLayout){
        this.activity=activity;
        this.frameLayout=frameLayout;
        AmBannerAd();
    }


    public static void AmBannerAds() {

        amBannerView = new AdView(context);
        amBannerView.setAdUnitId(context.getString(R.string.Ad_Mob_NativeBanner));
        frameLayout.addView(amBannerView);
        loadBanners();

    }

    public static void loadBanners() {

        // The request marks the given device ID as a test device, so that device receives test
        // ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        // The size must be on the AdView before loadAd, because AdMob rejects a load without one.
        // It comes from the given context, since no activity may have been set.
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        // Width in dp is pixels over density: 1080 px at density 2.75 gives 392.7, cast down to
        // 392.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (outMetrics.widthPixels / outMetrics.density));
        amBannerView.setAdSize(adSize);
        amBannerView.loadAd(adRequest);
    }


    public static void AmBannerAd() {
        // Same steps as AmBannerAds, but the view, ad unit string and size all come from the
        // activity.
        amBannerView = new AdView(activity);
        amBannerView.setAdUnitId(activity.getString(R.string.Ad_Mob_NativeBanner));
        frameLayout.addView(amBannerView);
        loadBanner();
    }

    public static void loadBanner() {

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        AdSize adSize = getAdSize();
        amBannerView.setAdSize(adSize);
        amBannerView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive size for the full current width of the activity's window, in
     * dp.
     */
    public static AdSize getAdSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }


}
