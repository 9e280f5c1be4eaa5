/*
 * Loads a Facebook native banner ad and, when it arrives, builds its view from a layout resource,
 * fills in the advertiser name, social context, sponsored label and call to action, and attaches
 * the AdChoices control. If the Facebook load fails, an AdMob banner is requested instead and
 * added to the same NativeAdLayout once it loads. The request starts in the constructor, and state
 * is kept per instance. The fallback's size comes from BannerAds.getAdSize, which reads BannerAds'
 * static activity, so a BannerAds built with an activity must exist before a Facebook error
 * reaches this class.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.Adshelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Fb_native_banner {
    /**
     * Container for either the inflated native banner or the AdMob fallback; views are only ever
     * added to it.
     */
    NativeAdLayout nativeAdLayout;
    Context context;

    public Fb_native_banner(Context context, NativeAdLayout nativeAdLayout) {
        this.context=context;
        this.nativeAdLayout=nativeAdLayout;
        Loadnativebanner();
    }

    private void Loadnativebanner() {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(context, context.getString(R.string.fb_native_banner));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                googleopen();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the one requested here.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeBannerAd.loadAd();
    }
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Clears any earlier view registration so registerViewForInteraction below starts fresh.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdChoices view.
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout);
        // Emptied first so the container holds exactly one AdChoices view, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        // A TextView marquee only scrolls while the view is selected, so both text views are
        // selected in case the layout ellipsizes them that way.
        nativeAdTitle.setSelected(true);

        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        nativeAdSocialContext.setSelected(true);

        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when there is no call
        // to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        // Set the Text.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());



        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and button respond to clicks; the icon view receives the ad's icon.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }
    private void googleopen() {
        AdView amBannerView = new AdView(context);
        amBannerView.setAdUnitId(context.getString(R.string.Ad_Mob_NativeBanner));
        // Precondition: BannerAds' static activity must be set, since getAdSize reads its window.
        amBannerView.setAdSize(BannerAds.getAdSize());
        AdRequest adRequest = new AdRequest.Builder().build();
        amBannerView.loadAd(adRequest);
        amBannerView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                // Added only on success; the failure callback does nothing beyond the default, so
                // a double failure leaves the layout empty.
                nativeAdLayout.addView(amBannerView);
            }


            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }
}
