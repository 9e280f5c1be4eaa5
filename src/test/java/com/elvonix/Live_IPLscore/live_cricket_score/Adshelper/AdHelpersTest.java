/*
 * Builds each of the app's ad helpers while no ad service can be reached: the banner, both
 * interstitial orders, the two native layouts and the native banner. It then runs Robolectric's
 * clock until each interstitial helper has created its fallback ad. Finally it checks that showing
 * the ads starts no activity and that every native container stays empty. The field reader exposes
 * the private fallback ads, and advanceUntil moves the clock in one-second steps so that SDK
 * timeouts can fire. The plain-context banner comes first because BannerAds.activity is still null
 * at that point.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.Adshelper;

import static com.elvonix.Live_IPLscore.live_cricket_score.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elvonix.Live_IPLscore.live_cricket_score.AppTest;
import com.elvonix.Live_IPLscore.live_cricket_score.MainActivity;
import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.start.Trendingactivity;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * No ad service is reachable here, so each helper takes its failure and fallback path. The Google
 * SDK keeps state from the first application of a JVM, so this test runs in a JVM of its own.
 */
public class AdHelpersTest extends AppTest {

    /**
     * Looks only at fields declared on the owner's own class, since getDeclaredField skips
     * inherited ones. Any reflection failure becomes an AssertionError, so the test fails instead
     * of throwing a checked exception.
     */
    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The SDKs give up after timeouts on Robolectric's clock. */
    private static void advanceUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 120 steps of 1000 ms, which is two simulated minutes. The real 20 ms sleep gives
        // SDK background threads time to post their callbacks before the next check.
        for (int second = 0; second < 120 && !condition.getAsBoolean(); second++) {
            advance(1000);
            Thread.sleep(20);
        }
        // Fails the test if the condition still does not hold after the last step.
        assertTrue(condition.getAsBoolean());
    }


    @Test
    public void helpersFallBackToTheOtherNetworkAndStayEmpty() throws Exception {
        // a banner built from a plain context, before any activity has been given one
        FrameLayout plain = new FrameLayout(RuntimeEnvironment.getApplication());
        new BannerAds(RuntimeEnvironment.getApplication(), plain);
        // The cast relies on the helper adding its AdView as the container's first child.
        assertNotNull(((AdView) plain.getChildAt(0)).getAdSize());

        MainActivity activity = start();
        AdView banner = (AdView) activity.<FrameLayout>findViewById(R.id.frame).getChildAt(0);
        assertNotNull(banner.getAdSize());

        Trendingactivity trending = Robolectric.buildActivity(Trendingactivity.class).setup().get();
        // The trending screen keeps its interstitial helper in a private field, so the test
        // fetches it by name.
        Trendingactivity.InterstitialAds fbFirst = (Trendingactivity.InterstitialAds) field(trending, "mInterstitialAds");
        Inter_Fb_to_Google fbToGoogle = new Inter_Fb_to_Google(activity, activity.getString(R.string.fbInter));
        Inter_Google_to_Facebook googleToFb = activity.inter_google_to_facebook;
        LinearLayout native2 = new LinearLayout(activity);
        new Consta_Native2(activity, native2);
        LinearLayout native1 = new LinearLayout(activity);
        LinearLayout native1Frame = new LinearLayout(activity);
        new Consta_Native2(activity, native1, native1Frame);
        NativeAdLayout nativeBanner = new NativeAdLayout(activity);
        new Fb_native_banner(activity, nativeBanner);
        LinearLayout googleFirst = trending.findViewById(R.id.linn);

        // Waits for the Facebook fallback of the Google-first helper, the Google fallbacks of the
        // two Facebook-first helpers, and a latest toast whose text equals "google".
        advanceUntil(() -> field(googleToFb, "FbInterstitialAd") != null
                && field(fbToGoogle, "AmInterstitialAd") != null
                && field(fbFirst, "AmInterstitialAd") != null
                && "google".equals(ShadowToast.getTextOfLatestToast()));
        // One more simulated minute lets the fallback requests time out too, so the shows below
        // have no loaded ad.
        advance(60000);

        googleToFb.showAd();
        fbToGoogle.showAd();
        fbFirst.showAd();
        // Null means that none of the three showAd calls started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, native2.getChildCount());
        assertEquals(0, native1.getChildCount());
        assertEquals(0, nativeBanner.getChildCount());
        assertEquals(0, googleFirst.getChildCount());
    }
}
