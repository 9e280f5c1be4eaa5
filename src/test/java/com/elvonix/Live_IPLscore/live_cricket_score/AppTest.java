package com.elvonix.Live_IPLscore.live_cricket_score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonix.Live_IPLscore.live_cricket_score.Adshelper.BannerAds;
import com.elvonix.Live_IPLscore.live_cricket_score.analytics.AnalyticsTrackers;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.Global;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.VolleySingleton;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import stubserver.FeedServer;

/**
 * Runs the app under Robolectric against the stand-in services, reached through the proxy
 * settings. Robolectric keeps static fields between tests, so the ones the app holds are reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static FeedServer server;
    private FeedServer variant;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = FeedServer.startAsProxy();
        }
    }

    /** Serves the stand-in data with one file replaced, for this test only. */
    public void serveDataWith(String file, String json) throws Exception {
        Path dir = Files.createTempDirectory("data");
        try (Stream<Path> files = Files.walk(FeedServer.STUBS.resolve("data"))) {
            for (Path from : (Iterable<Path>) files::iterator) {
                Path to = dir.resolve(FeedServer.STUBS.resolve("data").relativize(from).toString());
                if (Files.isDirectory(from)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(from, to);
                }
            }
        }
        Files.writeString(dir.resolve(file), json);
        variant = FeedServer.startAsProxy(dir);
    }

    /** Points the proxy settings at a closed port, so every request fails. */
    public static void refuseConnections() throws Exception {
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
    }

    @After
    public void resetStatics() throws Exception {
        server.useAsProxy();
        if (variant != null) {
            variant.stop();
        }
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
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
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

    /** Waits until the list has laid out its rows. */
    public static RecyclerView rows(View root, int listId) throws InterruptedException {
        RecyclerView list = root.findViewById(listId);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /** The activity that the given one started last, which must be of the given class. */
    public static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Turns the activity to landscape, as a device rotation does. */
    public static void rotate(ActivityController<?> controller) {
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
    }

    /** Moves Robolectric's clock, running what falls due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
