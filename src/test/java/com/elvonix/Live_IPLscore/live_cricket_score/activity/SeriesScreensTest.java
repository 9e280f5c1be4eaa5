/*
 * Tests the series screens: SeriesDetails, which lists a series's matches and decides where a tap
 * leads, and BrowseSeries, with its tabs, banner and failure toasts. details builds SeriesDetails
 * with the SeriesName, id and seriesType extras. A "Past Series" type sends taps to BigScorecard,
 * while a null type sends them to LiveScorecard. The silent proxy test shows that pages already
 * gone still report requests that fail later.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvonix.Live_IPLscore.live_cricket_score.AppTest;
import com.elvonix.Live_IPLscore.live_cricket_score.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

public class SeriesScreensTest extends AppTest {

    private static SeriesDetails details(String name, String id, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesDetails.class)
                .putExtra("SeriesName", name).putExtra("id", id).putExtra("seriesType", type);
        return Robolectric.buildActivity(SeriesDetails.class, intent).setup().get();
    }

    @Test
    public void pastSeriesListsItsMatchesAndOpensFullScorecard() throws Exception {
        SeriesDetails activity = details("Summer T20 Cup", "301", "Past Series");
        assertEquals("Summer T20 Cup", activity.getSupportActionBar().getTitle());
        // The list is read from the whole content view, so the rows belong to the series given by
        // id 301.
        RecyclerView list = rows(activity.findViewById(android.R.id.content), R.id.list_series_matches);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("No result - rain stopped play", text(list.getChildAt(0), R.id.txtMatchResult));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarLayout).getVisibility());
        // The second past match, 2002, opens BigScorecard with the series name as the tournament
        // name.
        list.getChildAt(1).performClick();
        Intent intent = started(activity, BigScorecard.class);
        assertEquals("Summer T20 Cup", intent.getStringExtra("tournamentName"));
        assertEquals("2002", intent.getStringExtra("matchId"));
    }

    @Test
    public void otherSeriesOpenTheLiveScorecard() throws Exception {
        SeriesDetails activity = details("Winter ODI Series", "201", null);
        RecyclerView list = rows(activity.findViewById(android.R.id.content), R.id.list_series_matches);

        assertEquals(1, list.getAdapter().getItemCount());
        // With no seriesType, a row opens LiveScorecard with the series name as matchName and the
        // match's own id.
        list.getChildAt(0).performClick();
        Intent intent = started(activity, LiveScorecard.class);
        assertEquals("Winter ODI Series", intent.getStringExtra("matchName"));
        assertEquals("3001", intent.getStringExtra("id"));
    }

    /** A proxy that takes connections and never answers holds the requests until it closes. */
    @Test
    public void seriesPagesLeftBeforeTheirRequestFailsStillShowTheToast() throws Exception {
        // Port 0 lets the system pick a free port; binding to loopback keeps the socket local, and
        // the backlog of 50 lets it accept connections it never answers.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // Points the http.proxyPort property at the silent socket, so requests made through
            // that proxy hang instead of failing at once.
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            ActivityController<BrowseSeries> controller = Robolectric.buildActivity(BrowseSeries.class).setup();
            // Waiting for two fragments ensures both pages exist and have sent their held requests
            // before the screen is taken down.
            waitFor(() -> controller.get().getSupportFragmentManager().getFragments().size() == 2);
            controller.pause().stop().destroy();
        }
        // Closing the socket at the end of the try block fails the held requests, and each of the
        // two pages still shows its toast after the activity is destroyed.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Failed to Fetch Data! Try Later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void browseSeriesShowsThreeTabsRenewsItsBannerOnRotationAndUpCloses() throws Exception {
        ActivityController<BrowseSeries> controller = Robolectric.buildActivity(BrowseSeries.class).setup();
        BrowseSeries activity = controller.get();
        assertEquals("Browse Series", activity.getSupportActionBar().getTitle());
        ViewPager pager = activity.findViewById(R.id.browse_series_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        View content = activity.findViewById(android.R.id.content);

        assertEquals("T20 Super League 2026", text(rows(content, R.id.list_ongoing_series).getChildAt(0), R.id.txtSeriesName));
        assertEquals("T20 Tri-Series", text(rows(content, R.id.list_future_series).getChildAt(1), R.id.txtSeriesName));
        // With the pager's default offscreen limit, the third page is only built once the pager
        // moves next to it, so it is selected before its list is read.
        pager.setCurrentItem(2);
        assertEquals("Test Series 2025", text(rows(content, R.id.list_past_series).getChildAt(1), R.id.txtSeriesName));

        View banner = activity.findViewById(R.id.adView);
        // Rotation keeps the instance and its past-series list, but the adView found afterwards is
        // a new view.
        rotate(controller);
        assertSame(activity, controller.get());
        assertNotSame(banner, activity.findViewById(R.id.adView));
        assertEquals("Test Series 2025", text(rows(content, R.id.list_past_series).getChildAt(1), R.id.txtSeriesName));

        // The action bar's home item finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
