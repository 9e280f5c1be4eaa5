/*
 * Drives the LiveScorecard activity under Robolectric and checks what each match state puts on
 * screen. Each test opens the activity through open with a match name and an id extra. inPlay then
 * waits until the in-play card for id 1001 has been drawn. The controller field keeps the
 * lifecycle of the activity built last, so close can take it down after every test. Tests use the
 * menu, pause and resume, the AutoRefresh task and the swipe listeners, and watch
 * customProgressDialog, the timer field and the result text to see each reload start and end.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.elvonix.Live_IPLscore.live_cricket_score.AppTest;
import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelLiveScorecard;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;

import stubserver.FeedServer;

public class LiveScorecardTest extends AppTest {

    /**
     * Expected result line for match 1001; its bracketed tail has the same form as the requirement
     * tails in the T20 cases below.
     */
    static final String CHASE = "Coastal Kings chasing 169 ( Coastal Kings need 46 runs from 34 balls )";
    /**
     * Set by every open call; close uses it, so a test that never calls open would leave it null
     * and close would throw.
     */
    private ActivityController<LiveScorecard> controller;

    private LiveScorecard open(String name, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveScorecard.class)
                .putExtra("matchName", name).putExtra("id", id);
        // setup runs create, start, resume and visible, so the first load is already under way
        // when open returns.
        controller = Robolectric.buildActivity(LiveScorecard.class, intent).setup();
        return controller.get();
    }

    private LiveScorecard inPlay() throws Exception {
        LiveScorecard activity = open("T20 Super League 2026", "1001");
        // The coordinator layout only turns visible once the in-play card has been applied; match
        // 1002 shows the before-start layout instead.
        waitFor(() -> activity.findViewById(R.id.coordinatorLayout).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The timer thread must not outlive the test. */
    @After
    public void close() {
        // Pausing clears the timer field, as the timer test shows, so going through pause keeps
        // further automatic reloads from firing into a later test.
        controller.pause().stop().destroy();
    }

    @Test
    public void beforeTheStartShowsTheToss() throws Exception {
        // Match 1002 has not started, so the toss layout shows while the scorecard and the spinner
        // stay hidden.
        LiveScorecard activity = open("Test Championship 2026", "1002");
        waitFor(() -> activity.findViewById(R.id.beforeStartLayout).getVisibility() == View.VISIBLE);

        assertEquals("Toss at 04:00 GMT", text(activity.findViewById(R.id.beforeStartLayout), R.id.txtTossResultBeforeStart));
        assertEquals(View.GONE, activity.findViewById(R.id.coordinatorLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarLayout).getVisibility());
        // loadMenu stays false before the start, unlike the in-play case below, where it is true.
        assertFalse(activity.loadMenu);
    }

    @Test
    public void inPlayShowsTabsResultAndFullScoreOpensLiveBigScorecard() throws Exception {
        LiveScorecard activity = inPlay();

        assertEquals(CHASE, ((TextView) activity.findViewById(R.id.txtLiveResult)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.live_scorecard_view_pager);
        assertEquals("Live Scores", pager.getAdapter().getPageTitle(0));
        assertEquals("Commentary", pager.getAdapter().getPageTitle(1));
        assertTrue(activity.loadMenu);

        // a rotation keeps the screen and its pages and puts a new banner in the frame
        FrameLayout frame = activity.findViewById(R.id.adView);
        View banner = frame.getChildAt(0);
        // rotate keeps the same activity instance, so the change is handled in place: the pager
        // keeps both pages and the result text survives, while the ad frame gets a new AdView
        // child.
        rotate(controller);
        assertSame(activity, controller.get());
        assertTrue(frame.getChildAt(0) instanceof AdView);
        assertNotSame(banner, frame.getChildAt(0));
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(CHASE, ((TextView) activity.findViewById(R.id.txtLiveResult)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.fullScore);
        // The Full Score item opens BigScorecard with the liveActivity flag, the tournament name,
        // the match id and a teamSize of 2.
        Intent intent = started(activity, BigScorecard.class);
        assertTrue(intent.getBooleanExtra("liveActivity", false));
        assertEquals("T20 Super League 2026", intent.getStringExtra("tournamentName"));
        assertEquals("1001", intent.getStringExtra("matchId"));
        assertEquals(2, intent.getIntExtra("teamSize", 0));
    }

    @Test
    public void refreshReloadsAndDismissesLoading() throws Exception {
        LiveScorecard activity = inPlay();
        ((TextView) activity.findViewById(R.id.txtLiveResult)).setText("");

        // The result was cleared just before, so seeing CHASE again once the dialog closes proves
        // the menu refresh reloaded the card. The dialog is already showing right after the click,
        // so the load runs asynchronously.
        shadowOf(activity).clickMenuItem(R.id.refreshActivity);
        assertTrue(activity.customProgressDialog.getDialog().isShowing());
        waitFor(() -> !activity.customProgressDialog.getDialog().isShowing());
        assertEquals(CHASE, ((TextView) activity.findViewById(R.id.txtLiveResult)).getText().toString());
        assertNotNull(activity.timer);
    }

    @Test
    public void failedReloadsCloseTheLoading() throws Exception {
        LiveScorecard activity = inPlay();
        // With connections refused, the reload started by resume fails, yet the progress dialog
        // must still close and a toast must report the failure.
        controller.pause();
        refuseConnections();
        controller.resume();
        assertTrue(activity.customProgressDialog.getDialog().isShowing());
        waitFor(() -> !activity.customProgressDialog.getDialog().isShowing());
        assertEquals("Failed to Fetch Data! Try Later", ShadowToast.getTextOfLatestToast());

        // AutoRefresh is run directly on the test thread, so each timer tick is checked without
        // waiting for the timer's period: it opens the dialog and still closes it when the request
        // fails.
        activity.new AutoRefresh().run();
        assertTrue(activity.customProgressDialog.getDialog().isShowing());
        waitFor(() -> !activity.customProgressDialog.getDialog().isShowing());
    }

    @Test
    public void timerRunsOnlyInFrontAndItsTaskReloads() throws Exception {
        LiveScorecard activity = inPlay();
        assertNotNull(activity.timer);
        controller.pause();
        // A timer exists only between resume and pause: pause drops it and resume builds a new
        // one.
        assertNull(activity.timer);
        controller.resume();
        assertNotNull(activity.timer);
        // The reload triggered by resume must finish first; otherwise the isShowing check after
        // the direct AutoRefresh run could pass on the earlier dialog.
        waitFor(() -> !activity.customProgressDialog.getDialog().isShowing());

        ((TextView) activity.findViewById(R.id.txtLiveResult)).setText("");
        activity.new AutoRefresh().run();
        assertTrue(activity.customProgressDialog.getDialog().isShowing());
        waitFor(() -> !activity.customProgressDialog.getDialog().isShowing());
        assertEquals(CHASE, ((TextView) activity.findViewById(R.id.txtLiveResult)).getText().toString());
    }

    @Test
    public void liveScoresTabShowsSidesTablesAndSwipeRefreshes() throws Exception {
        LiveScorecard activity = inPlay();
        // The ViewPager fragment adapter tags its pages "android:switcher:<pager id>:<position>",
        // so position 0 is the Live Scores page and position 1 the Commentary page.
        View page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.live_scorecard_view_pager + ":0").getView();
        RecyclerView batting = rows(page, R.id.list_live_batting_details);

        assertEquals("Coastal Kings 123/3 ( 14.2 )", text(page, R.id.txtLiveBattingTeam));
        // 14.2 overs is 86 balls, so the run rate is 123 * 6 / 86 = 8.58.
        assertEquals("RR - 8.58", text(page, R.id.txtLiveBattingRunRate));
        assertEquals("Northern Hawks 168/7 ( 20 over )", text(page, R.id.txtLiveBowlerTeam));
        assertEquals("R. Dale - 31 runs from 22 balls", text(page, R.id.txtLiveLastBatsman));
        assertEquals("2 runs", text(page, R.id.txtLiveLastBall));
        assertEquals("4 1 1 0 6 2", text(page, R.id.txtLiveRecentOvers));
        assertEquals("Coastal Kings won the toss and elected to field", text(page, R.id.txtLiveMatchToss));
        // The resource each logo was created from shows which drawable was chosen for each side of
        // the match.
        assertEquals(R.drawable.logo_3, shadowOf(((ImageView) page.findViewById(R.id.imgTeamOne)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.logo_1, shadowOf(((ImageView) page.findViewById(R.id.imgTeamTwo)).getDrawable()).getCreatedFromResId());
        assertEquals("S. Marsh *", text(batting.getChildAt(0), R.id.txtBatsmanOrBowlerName));
        assertEquals("K. Lowe", text(batting.getChildAt(1), R.id.txtBatsmanOrBowlerName));
        assertEquals("145.45", text(batting.getChildAt(0), R.id.txtStrikeRateOrEconomy));
        RecyclerView bowling = rows(page, R.id.list_live_bowling_details);
        assertEquals("J. Brent *", text(bowling.getChildAt(0), R.id.txtBatsmanOrBowlerName));
        assertEquals("P. Quill", text(bowling.getChildAt(1), R.id.txtBatsmanOrBowlerName));
        assertEquals("3.2", text(bowling.getChildAt(0), R.id.txtRunsOrOver));

        // A swipe on the Live Scores page is proven by the batting team line being written again.
        swipeAndWait(activity, page, R.id.txtLiveBattingTeam);
    }

    @Test
    public void commentaryTabShowsLinesAndSwipeRefreshes() throws Exception {
        LiveScorecard activity = inPlay();
        View page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.live_scorecard_view_pager + ":1").getView();
        RecyclerView lines = rows(page, R.id.list_live_commentary);

        // Five commentary lines, with the ball at 14.2 first, the same over count as the batting
        // score.
        assertEquals(5, lines.getAdapter().getItemCount());
        assertEquals("14.2 Brent to Marsh, 2 runs, worked into the leg side", text(lines.getChildAt(0), R.id.txtLiveCommentary));

        // The Commentary page's swipe is checked through the result line, which the reload also
        // rewrites.
        swipeAndWait(activity, page, R.id.txtLiveResult);
    }

    /**
     * A swipe stops the timer and reloads; the answer stops the spinner and starts a new timer. The
     * stand-in answers fast enough that all of it happens within one run of the looper.
     */
    private static void swipeAndWait(LiveScorecard activity, View page, int reloadedText) throws Exception {
        // reloadedText names a view that the reload rewrites; it is cleared and the old Timer
        // kept, so the wait can see both new text and a new Timer instance.
        TextView reloaded = activity.findViewById(reloadedText);
        reloaded.setText("");
        java.util.Timer before = activity.timer;
        SwipeRefreshLayout swipe = page.findViewById(R.id.liveSwipeRefresh);
        pull(swipe);
        // Comparing with the old timer rather than with null is needed because a swipe replaces
        // the timer; a null check alone would pass on the old one.
        waitFor(() -> reloaded.length() > 0 && activity.timer != before);
        assertFalse(swipe.isRefreshing());
        assertNotNull(activity.timer);

        // a swipe whose request fails stops the spinner and restarts the timer too
        refuseConnections();
        // This time the reload fails, yet the spinner must stop and a timer must be running again.
        pull(swipe);
        waitFor(() -> !swipe.isRefreshing() && activity.timer != null);
    }

    /**
     * Calls the listener that SwipeRefreshLayout keeps in its private mListener field, read
     * through reflection, so the same callback fires as on a real drag without simulating touch
     * events.
     */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void unreadableCommentaryStillEndsTheSwipe() throws Exception {
        // Reads the served card for match 1001 and replaces b2blatest5overs with an empty object
        // so the commentary cannot be read from it. The edited card is served before the activity
        // opens.
        JsonObject card = JsonParser.parseString(Files.readString(FeedServer.STUBS.resolve("data/scorecards/1001.json"))).getAsJsonObject();
        card.add("b2blatest5overs", new JsonObject());
        serveDataWith("scorecards/1001.json", card.toString());
        LiveScorecard activity = inPlay();
        SwipeRefreshLayout swipe = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.live_scorecard_view_pager + ":1").getView().findViewById(R.id.liveSwipeRefresh);

        // Even though the commentary fails to parse, the swipe on that page must stop its spinner
        // and bring a timer back.
        pull(swipe);
        waitFor(() -> !swipe.isRefreshing() && activity.timer != null);
    }

    @Test
    public void t20ResultLineFollowsTheChase() throws Exception {
        LiveScorecard activity = inPlay();
        TextView line = activity.findViewById(R.id.txtLiveResult);
        // Each row builds a two-team T20 card with Kings batting second and calls getLiveResult
        // for innings 2. Limits of 20 or 50 overs, all out, no required runs, or all fields empty
        // leave just the result R. A maxOvers of 0 adds a requirement: a fromBalls of -18 reads as
        // 102 balls, and 30 gives the "more runs" form.
        String[][] cases = {
                // overs, score, wickets, maxOvers, requiredRuns, fromBalls, expected
                {"19.6", "150", "6", "20", "19", "0", "R"},
                {"12.1", "100", "10", "20", "69", "47", "R"},
                {"18.2", "170", "4", "20", "", "", "R"},
                {"15", "120", "3", "20", "", "30", "R"},
                {"15", "120", "3", "50", "", "30", "R"},
                {"15", "120", "3", "0", "49", "-18", "R ( Kings need 49 runs from 102 balls )"},
                {"15", "120", "3", "0", "49", "30", "R ( Kings need 49 more runs"},
                {"", "", "", "20", "", "", "R"},
        };
        for (String[] c : cases) {
            String json = "{\"match\":{\"type\":\"T20\",\"result\":\"R\"},\"teams\":["
                    + "{\"teamName\":\"Hawks\",\"score\":\"168\",\"wickets\":\"7\",\"overs\":\"20\",\"maxOvers\":\"20\"},"
                    + "{\"teamName\":\"Kings\",\"overs\":\"" + c[0] + "\",\"score\":\"" + c[1] + "\",\"wickets\":\"" + c[2]
                    + "\",\"maxOvers\":\"" + c[3] + "\",\"requiredRuns\":\"" + c[4] + "\",\"fromBalls\":\"" + c[5] + "\"}]}";
            ModelLiveScorecard scorecard = new Gson().fromJson(json, ModelLiveScorecard.class);
            line.setText("");
            activity.getLiveResult(scorecard, 2);
            // Clearing the line before each call makes every row prove its own output.
            assertEquals(c[6], line.getText().toString());
        }

        ModelLiveScorecard firstInnings = new Gson().fromJson("{\"match\":{\"type\":\"T20\",\"result\":\"Hawks batting\"},\"teams\":[{}]}", ModelLiveScorecard.class);
        // In the first innings only the result text from the match is shown.
        activity.getLiveResult(firstInnings, 1);
        assertEquals("Hawks batting", line.getText().toString());

        ModelLiveScorecard odi = new Gson().fromJson("{\"match\":{\"type\":\"ODI\",\"result\":\"odi\"},\"teams\":[{}]}", ModelLiveScorecard.class);
        // For this ODI card the line keeps the text of the previous call, so getLiveResult did not
        // change it.
        activity.getLiveResult(odi, 1);
        assertEquals("Hawks batting", line.getText().toString());
    }
}
