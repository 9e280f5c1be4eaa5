package com.elvonix.Live_IPLscore.live_cricket_score;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvonix.Live_IPLscore.live_cricket_score.Adshelper.BannerAds;
import com.elvonix.Live_IPLscore.live_cricket_score.analytics.AnalyticsTrackers;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.Global;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.VolleySingleton;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.FeedServer;

/**
 * Runs the app under Robolectric against the stand-in services, reached through the proxy
 * settings. Robolectric keeps static fields between tests, so the ones the app holds are reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static FeedServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = FeedServer.startAsProxy();
        }
    }

    @After
    public void resetStatics() throws Exception {
        setStatic(AnalyticsTrackers.class, "sInstance", null);
        setStatic(VolleySingleton.class, "mInstance", null);
        Global.live = Global.recent = Global.upcoming = Global.browse = 0;
        Global.textView = null;
        BannerAds.activity = null;
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds; network answers arrive on it. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Moves Robolectric's clock, running what falls due. */
    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
