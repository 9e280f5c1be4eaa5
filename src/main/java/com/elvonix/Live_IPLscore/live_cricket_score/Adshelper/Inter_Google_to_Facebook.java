/*
 * Preloads one interstitial ad the opposite way round: AdMob first with the
 * interstitial_full_screen unit, and a Facebook interstitial with the fbInter placement only after
 * the AdMob load fails. Callbacks record readiness in AdLoadedFlag and the network in FbInterFlag
 * or AmInterFlag, and showAd reads them to show whichever ad is ready. Loading starts in the
 * constructor and showAd starts no new request, so a call made before a load callback arrives
 * shows nothing.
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

public class Inter_Google_to_Facebook {
    public static final String TAG = Inter_Google_to_Facebook.class.getSimpleName();
    Context mContext;
    /**
     * Stays null unless AdMob fails; showAd reaches it only when FbInterFlag is set, which
     * requires it to exist.
     */
    private com.facebook.ads.InterstitialAd FbInterstitialAd;
    String FbAdId;
    private com.google.android.gms.ads.InterstitialAd AmInterstitialAd;
    private boolean AdLoadedFlag = false;
    private boolean AdRequestFlag = false;
    private boolean FbInterFlag = false;
    private boolean AmInterFlag = false;
    private boolean adShowStatas = false;

    /**
     * Loading begins immediately; the stored context is used by both listeners for as long as this
     * object lives.
     */
    public Inter_Google_to_Facebook(Context context) {
        this.mContext = context;
        Log.e(TAG, "Constuctor->" + mContext);
        loadAmInterstitialAd();
    }

    private void loadFbInterstitialAd() {
        AdRequestFlag = true;
        FbInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, mContext.getString(R.string.fbInter));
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
                // A Facebook failure ends the chain; with AdMob already failed, no ad will be
                // shown.
                AdLoadedFlag = false;
                Log.e(TAG, "Fb error->" + mContext + "->" + error);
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
                AmInterFlag = false;
                AdLoadedFlag = false;
                Log.e("JD", "Am error->" + mContext + "->" + errorCode);
                // Fallback step: Facebook is requested only here, after AdMob reports a failure.
                loadFbInterstitialAd();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdLoadedFlag = true;
                AmInterFlag = true;
                Log.e(TAG, "Am loaded->" + mContext);
            }
        });
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        AmInterstitialAd.loadAd(adRequest);
    }

    public void showAd() {
        if (AdLoadedFlag) {
            // Facebook is checked first, but FbInterFlag can only become true after AdMob failed
            // and cleared AmInterFlag, so at most one of the two flags is true here.
            if (FbInterFlag) {
                if (FbInterstitialAd.isAdLoaded()) {
                    Log.e(TAG, "Fb ready show->" + mContext);
                    FbInterstitialAd.show();
                }
            } else if (AmInterFlag) {
                // isLoaded must also be true, otherwise the call returns without showing anything.
                if (AmInterstitialAd.isLoaded()) {
                    Log.e(TAG, "Am ready show->" + mContext);
                    AmInterstitialAd.show();
                }
            }
        }
    }
}
