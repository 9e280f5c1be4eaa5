/*
 * Shows a Facebook native ad rendered with the SDK's HEIGHT_300 template and falls back to an
 * AdMob medium rectangle banner when that ad fails to load. The constructors store the context and
 * containers in static fields and start the Facebook load at once; the listeners then add
 * whichever view arrives to Nativecontainer. The three-argument form also makes a second layout
 * visible once an ad arrives, while the two-argument form shows a toast on the Facebook error
 * before falling back. Because the fields are static, a newer instance redirects callbacks still
 * pending from an older one to its own containers.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.Adshelper;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class Consta_Native2 {
    public static UnifiedNativeAd nativeAd;
    public static Context context;
    /**
     * Wrapper that stays hidden until an ad loads; only the three-argument constructor assigns it.
     */
    public static LinearLayout linearLayout;
    /**
     * Receives the ad view, either the rendered Facebook template or the fallback banner.
     */
    public static LinearLayout Nativecontainer;


    public Consta_Native2(Context context, LinearLayout nativecontainer,LinearLayout linearLayout) {
        this.context = context;
        this.Nativecontainer = nativecontainer;
        this.linearLayout=linearLayout;

        Loadfbnative();
    }

    public Consta_Native2(Context context, LinearLayout linearLayout) {
        this.context = context;
        // Here the one layout is both container and target; linearLayout keeps whatever value an
        // earlier instance stored, possibly null.
        this.Nativecontainer = linearLayout;

        Loadfbnativee();
    }

    public static void Loadfbnative() {
        NativeAd mNativeAd = new NativeAd(context, context.getString(R.string.nativeFb2));
        mNativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // A failed Facebook load is not retried; the AdMob banner takes its place in
                    // the same container.
                    LoadgoogleBannner();
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    linearLayout.setVisibility(View.VISIBLE);
                    // The render call builds the view from mNativeAd, which the listener captures
                    // from the enclosing method.
                    Nativecontainer.addView(NativeAdView.render(context, mNativeAd, NativeAdView.Type.HEIGHT_300));
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
        });
        mNativeAd.loadAd();
    }

    public static void Loadfbnativee() {
        NativeAd mNativeAd = new NativeAd(context, context.getString(R.string.nativeFb2));
        mNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Toast.makeText(context, "hello  fb", Toast.LENGTH_SHORT).show();
                LoadgoogleBannner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Render and add ad to native ad view
                Nativecontainer.addView(NativeAdView.render(context, mNativeAd, NativeAdView.Type.HEIGHT_300));
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });
        mNativeAd.loadAd();
    }
    public static void LoadgoogleBannner() {
        AdView amBannerView = new AdView(context);
        amBannerView.setAdUnitId(context.getString(R.string.Ad_Mob_NativeBanner));
        // Fixed 300 by 250 dp size, not an adaptive one.
        amBannerView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        amBannerView.loadAd(adRequest);
        amBannerView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                // The two-argument constructor leaves linearLayout unset
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.VISIBLE);
                }
                // The banner is added only after it loads, so a failed request leaves the
                // container unchanged.
                Nativecontainer.addView(amBannerView);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // On AdMob failure no further network is tried; only a toast is shown.
                Toast.makeText(context, "google", Toast.LENGTH_LONG).show();

            }
        });
    }




}
