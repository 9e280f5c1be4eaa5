/*
 * Preloads one interstitial ad, trying Facebook with the caller's placement ID first and
 * requesting an AdMob interstitial only if the Facebook load errors before any ad has been
 * displayed. Listener callbacks set flags recording whether an ad is ready and which network
 * supplied it, and showAd reads those flags to decide what to show. Loading starts in the
 * constructor, so showAd must come later, and showAd itself starts no new request.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.Adshelper;

import android.content.Context;
import android.util.Log;

import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Inter_Fb_to_Google {
    public static final String TAG =  Inter_Fb_to_Google.class.getSimpleName();
    Context mContext;
    private com.facebook.ads.InterstitialAd FbInterstitialAd;
    String FbAdId;
    private com.google.android.gms.ads.InterstitialAd AmInterstitialAd;
    /**
     * True once either network has an ad ready; cleared when a load fails.
     */
    private boolean AdLoadedFlag = false;
    private boolean AdRequestFlag = false;
    /**
     * Records which network loaded; showAd checks Facebook's flag before AdMob's.
     */
    private boolean FbInterFlag = false;
    private boolean AmInterFlag = false;
    /**
     * Set when the Facebook interstitial is displayed, so a later error from it no longer triggers
     * the AdMob fallback.
     */
    private boolean adShowStatas = false;

    public Inter_Fb_to_Google(Context context, String FbAdId ) {
        this.mContext = context;
        this.FbAdId = FbAdId;
        Log.e(TAG, "Constuctor->" + mContext);
        loadFbInterstitialAd();
    }

    private void loadFbInterstitialAd() {
        AdRequestFlag = true;
        FbInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, FbAdId);
        FbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                adShowStatas = true;
                Log.e(TAG, "Fb show->" + mContext);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
                AdLoadedFlag = false;
                Log.e(TAG,"Fb error->"+ mContext + "->" + error);
                // Example: Facebook fails before display, so AdMob is requested; when it loads,
                // AdLoadedFlag and AmInterFlag become true and showAd shows the AdMob ad.
                if (!adShowStatas){
                    loadAmInterstitialAd();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AdLoadedFlag = true;
                FbInterFlag = true;
                Log.e(TAG, "Fb loaded->" + mContext);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // loading of the ad
        FbInterstitialAd.loadAd();
    }


    private void loadAmInterstitialAd() {
        AdRequestFlag = true;
        AmInterstitialAd = new InterstitialAd(mContext);
        AmInterstitialAd.setAdUnitId(mContext.getString(R.string.interstitial_full_screen));
        AmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // No further fallback: after an AdMob failure nothing is loaded and showAd does
                // nothing.
                AmInterFlag = false;
                AdLoadedFlag = false;
                Log.e(TAG, "Am error->" + mContext + "->" + errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdLoadedFlag = true;
                AmInterFlag = true;
                Log.e(TAG, "Am loaded->" + mContext);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        AmInterstitialAd.loadAd(adRequest);
    }

    public void showAd() {
        if (AdLoadedFlag) {
            // Because of the else-if, once FbInterFlag is set the AdMob branch is skipped even if
            // the Facebook ad is no longer loaded.
            if (FbInterFlag) {
                // isAdLoaded must also agree; if it does not, the call returns without showing
                // anything.
                if (FbInterstitialAd.isAdLoaded()) {
                    Log.e(TAG, "Fb ready show->" + mContext);
                    FbInterstitialAd.show();
                }
            } else if (AmInterFlag) {
                if (AmInterstitialAd.isLoaded()) {
                    Log.e(TAG, "Am ready show->" + mContext);
                    AmInterstitialAd.show();

                }
            }
        }
    }
}
