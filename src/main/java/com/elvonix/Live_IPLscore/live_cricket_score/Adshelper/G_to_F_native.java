/*
 * Fills a container with one ad, trying an AdMob medium rectangle first and a Facebook native ad
 * second. The constructor stores the context, the container and the Facebook placement id, then
 * starts the AdMob request at once, so creating an instance is all a caller does. The Facebook
 * request is made only from the AdMob failure callback. Both networks add their view straight into
 * the same container field.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.Adshelper;

import android.content.Context;
import android.widget.LinearLayout;

import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Google first, Facebook after, as Inter_Google_to_Facebook orders them: an AdMob medium rectangle
 * goes into the container once it loads; if it fails, a Facebook native ad of the given placement
 * is rendered there instead.
 */
public class G_to_F_native {
    Context context;
    LinearLayout container;
    String placementId;

    public G_to_F_native(Context context, LinearLayout container, String placementId) {
        this.context = context;
        this.container = container;
        this.placementId = placementId;
        loadGoogleBanner();
    }

    private void loadGoogleBanner() {
        // The view is attached to the container only in onAdLoaded. Nothing shows while the
        // request is pending, and nothing shows if the request fails.
        final AdView amBannerView = new AdView(context);
        // The AdMob unit id comes from a string resource, not from placementId. placementId is
        // used only for the Facebook request.
        amBannerView.setAdUnitId(context.getString(R.string.Ad_Mob_NativeBanner));
        amBannerView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        amBannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                container.addView(amBannerView);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // The error code is not inspected, so every AdMob failure reason leads to the
                // Facebook request in the same container.
                loadFacebookNative();
            }
        });
        amBannerView.loadAd(new AdRequest.Builder().build());
    }

    private void loadFacebookNative() {
        final NativeAd nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            // A Facebook error adds nothing, so the container stays as it was when both networks
            // fail.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // render builds a view from the HEIGHT_300 template around the loaded nativeAd,
                // the same object whose load triggered this callback.
                container.addView(NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // The listener is attached before loading starts, so the load reaches onAdLoaded and the
        // render step.
        nativeAd.loadAd();
    }
}
