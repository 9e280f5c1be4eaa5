/*
 * Drives MainActivity under Robolectric. It covers the four tab buttons and their indicators, the
 * banner, and the update dialog fed by the served version file. It also covers the options menu,
 * the two-press exit, rotation, full recreation and the Home fragment's buttons. start waits until
 * a fragment sits in R.id.group. shown idles the main looper before looking, so pending fragment
 * transactions are committed first. Tab switches go onto the back stack, so tests pop it to return
 * to an earlier screen.
 */
package com.elvonix.Live_IPLscore.live_cricket_score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elvonix.Live_IPLscore.live_cricket_score.activity.BrowseSeries;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.Browseseries;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.Home;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.LiveMatches;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.RecentMatches;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.UpcomingMatches;
import com.elvonix.Live_IPLscore.live_cricket_score.start.Trendingactivity;
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    /**
     * setup() runs the activity through resume, but the first tab fragment is committed later on
     * the main looper, so this waits until one is present. AdHelpersTest uses it as well.
     */
    public static MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.group) != null);
        return activity;
    }

    /**
     * Idling first commits any transaction a click has queued, so the fragment returned reflects
     * the last action.
     */
    public static Fragment shown(MainActivity activity) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.group);
    }

    /**
     * The dialog appears only after the version request answers on the main looper, so this waits
     * for a dialog that is actually showing.
     */
    static Dialog updateDialog() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void startShowsTabsBannerAndLiveMatches() throws Exception {
        MainActivity activity = start();

        // Live Matches is the default tab, so only its indicator is visible.
        assertEquals("Live Matches", activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tlive).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.trecent).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tupcoming).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tbrowse).getVisibility());
        // The banner helper places an AdView as the first child of R.id.frame.
        assertTrue(activity.<FrameLayout>findViewById(R.id.frame).getChildAt(0) instanceof AdView);
        assertTrue(shown(activity) instanceof LiveMatches);
    }

    @Test
    public void tabButtonsSwitchTabAndIndicator() throws Exception {
        MainActivity activity = start();

        // Each click below swaps the fragment and moves the visible indicator to the tapped tab.
        activity.findViewById(R.id.recent).performClick();
        assertTrue(shown(activity) instanceof RecentMatches);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.trecent).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tlive).getVisibility());

        activity.findViewById(R.id.upcoming).performClick();
        assertTrue(shown(activity) instanceof UpcomingMatches);
        assertEquals("Upcoming Matches", activity.getSupportActionBar().getTitle());

        activity.findViewById(R.id.browse).performClick();
        assertTrue(shown(activity) instanceof Browseseries);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tbrowse).getVisibility());

        // a second tap on a tab takes the branch without the ad
        activity.findViewById(R.id.live).performClick();
        activity.findViewById(R.id.recent).performClick();
        assertTrue(shown(activity) instanceof RecentMatches);
        // Leaving Browse hides its indicator again.
        assertEquals(View.GONE, activity.findViewById(R.id.tbrowse).getVisibility());
    }

    /** MainActivity handles rotation itself; recreating it would fail on the series pages' constructors. */
    @Test
    public void rotationOnBrowseTabKeepsTheSeriesList() throws Exception {
        // The controller is kept so that rotate sends the configuration change to this same
        // instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.browse).performClick();
        // Waits for the ongoing series list to fill before rotating, so the later check proves the
        // list survived the rotation.
        rows(shown(activity).getView(), R.id.list_ongoing_series);

        rotate(controller);

        // The same instance afterwards shows that the activity handled the change itself instead
        // of being recreated.
        assertSame(activity, controller.get());
        assertTrue(shown(activity) instanceof Browseseries);
        assertEquals("T20 Super League 2026", text(rows(shown(activity).getView(), R.id.list_ongoing_series).getChildAt(0), R.id.txtSeriesName));
    }

    @Test
    public void updateDialogShowsInstalledVersionAndItsButtonsWork() throws Exception {
        MainActivity activity = start();
        Dialog dialog = updateDialog();

        // The dialog shows the installed version, not the one in the served file.
        assertEquals("version : 1.0.2", ((TextView) dialog.findViewById(R.id.version)).getText().toString());
        // btn1 opens the store listing through ACTION_VIEW.
        dialog.findViewById(R.id.btn1).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));

        // When the update is not forced, btn3 only closes the dialog and the activity keeps
        // running.
        dialog.findViewById(R.id.btn3).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forcedUpdateShowsTheDialogWhoseCloseLeavesForTrendingApps() throws Exception {
        // Replaces only version.json for this test. A newer version with forceUpdate "1" makes the
        // update forced.
        serveDataWith("version.json", "{\"version\":\"1.0.3\",\"link\":\"https://example.org/app\",\"forceUpdate\":\"1\"}");
        MainActivity activity = start();
        Dialog dialog = updateDialog();

        // The forceupdate flag is set from the served file.
        assertTrue(activity.forceupdate);
        // When the update is forced, closing the dialog opens the trending screen and finishes
        // MainActivity.
        dialog.findViewById(R.id.btn3).performClick();
        started(activity, Trendingactivity.class);
        assertTrue(activity.isFinishing());
    }

    /** After the process was gone the framework rebuilds every tab fragment through its empty constructor. */
    @Test
    public void recreatedActivityRestoresItsTabsWithTheirLists() throws Exception {
        // Pushes Upcoming, then Browse with its pager on page 2, so the recreated activity has
        // fragments and state to restore.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.upcoming).performClick();
        // This call is only made to commit the pending transaction.
        shown(controller.get());
        controller.get().findViewById(R.id.browse).performClick();
        shown(controller.get()).getView().<ViewPager>findViewById(R.id.browse_series_view_pager).setCurrentItem(2);
        shown(controller.get());

        // recreate saves instance state, destroys the activity and builds a new one from that
        // state, so fragments come back through their empty constructors.
        controller.recreate();
        MainActivity activity = controller.get();
        // the new start's own Live Matches tab lies on top
        activity.getSupportFragmentManager().popBackStack();
        // After the pop, the restored Browse fragment is on top.
        assertTrue(shown(activity) instanceof Browseseries);
        View browse = shown(activity).getView();
        // The page is selected again before the lists are read, and rows waits for each list to
        // fill from the network.
        browse.<ViewPager>findViewById(R.id.browse_series_view_pager).setCurrentItem(2);
        assertEquals("Summer T20 Cup", text(rows(browse, R.id.list_past_series).getChildAt(0), R.id.txtSeriesName));
        assertEquals("Winter ODI Series", text(rows(browse, R.id.list_future_series).getChildAt(0), R.id.txtSeriesName));

        // A second pop reaches the restored Upcoming tab.
        activity.getSupportFragmentManager().popBackStack();
        assertTrue(shown(activity) instanceof UpcomingMatches);
        // Clicking the second row opens a dialog. Its root view is reached through txtDone,
        // because ShadowDialog only gives the latest dialog.
        rows(shown(activity).getView(), R.id.list_upcoming_matches).getChildAt(1).performClick();
        assertEquals("T20 Tri-Series", text(ShadowDialog.getLatestDialog().findViewById(R.id.txtDone).getRootView(), R.id.txtTitle));
    }

    @Test
    public void menuOpensPolicyShareAndRate() throws Exception {
        MainActivity activity = start();

        // Policy opens the privacy page by its URL.
        shadowOf(activity).clickMenuItem(R.id.policy);
        assertEquals("https://policy-site.example/privacy.html", shadowOf(activity).getNextStartedActivity().getDataString());

        // Share wraps an ACTION_SEND intent in a chooser, and the shared text contains the
        // application id.
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(BuildConfig.APPLICATION_ID));

        // Rate opens the store page for this application id.
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID,
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void twoBackPressesWithinTwoSecondsOpenTrendingApps() throws Exception {
        MainActivity activity = start();

        // The first press only shows a toast and starts nothing.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A second press within the two-second window opens the trending screen.
        activity.onBackPressed();
        started(activity, Trendingactivity.class);

        // after 2 s the first press is forgotten
        advance(2100);
        // Each press here comes 2.1 s after the one before, past the 2 s window, so each counts as
        // a first press and nothing starts.
        activity.onBackPressed();
        advance(2100);
        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void homeButtonsAndBubbleNavigationSwitchTabs() throws Exception {
        MainActivity activity = start();
        // Home is put in place directly, because start shows Live Matches.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.group, new Home(), "fragment_home").commit();
        Class<?>[] tabs = {LiveMatches.class, RecentMatches.class, UpcomingMatches.class};
        int[] buttons = {R.id.btnLiveMatches, R.id.btnRecentMatches, R.id.btnUpcomingMatches};
        // Each pass clicks bubble i, then the Home button for the same tab, and expects the same
        // fragment class both times. It pops after each click so that homeView finds Home again.
        for (int i = 0; i < tabs.length; i++) {
            ((BubbleNavigationConstraintView) homeView(activity).findViewById(R.id.top_navigation_constraint)).getChildAt(i).performClick();
            assertTrue(tabs[i].isInstance(shown(activity)));
            activity.getSupportFragmentManager().popBackStack();
            homeView(activity).findViewById(buttons[i]).performClick();
            assertTrue(tabs[i].isInstance(shown(activity)));
            activity.getSupportFragmentManager().popBackStack();
        }

        ((BubbleNavigationConstraintView) homeView(activity).findViewById(R.id.top_navigation_constraint)).getChildAt(3).performClick();
        started(activity, BrowseSeries.class);
        homeView(activity).findViewById(R.id.btnBrowseSeries).performClick();
        started(activity, BrowseSeries.class);
    }

    /**
     * Fails the test unless Home is the fragment currently shown.
     */
    private static View homeView(MainActivity activity) {
        Fragment home = shown(activity);
        assertTrue(home instanceof Home);
        return home.getView();
    }
}
