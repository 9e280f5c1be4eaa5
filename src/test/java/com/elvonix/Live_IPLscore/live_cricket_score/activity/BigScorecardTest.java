/*
 * Opens BigScorecard with an intent carrying a match id and, for live matches, a team size. It
 * checks the summary header and the one pager tab per innings. On each innings page it checks
 * batting, bowling, extras, run rate, fall of wickets and the yet-to-bat line. It also covers the
 * menu refresh, the live timer and the match info dialog. open waits for the progress layout to
 * hide, and page selects a pager position and waits for that page's total to be filled. The After
 * method pauses, stops and destroys the controller so the timer thread does not outlive the test.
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

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvonix.Live_IPLscore.live_cricket_score.AppTest;
import com.elvonix.Live_IPLscore.live_cricket_score.MainActivity;
import com.elvonix.Live_IPLscore.live_cricket_score.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

public class BigScorecardTest extends AppTest {

    /**
     * Set by open and used by close, so every test opens a scorecard.
     */
    private ActivityController<BigScorecard> controller;

    /** The app starts at MainActivity, whose banner the Facebook fallback here takes its size from. */
    @Before
    public void startApp() {
        // The activity is only started; no reference to it is kept.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    private BigScorecard open(String matchId, boolean live, int teamSize) throws Exception {
        // liveActivity and teamSize are added only in live mode, so finished matches are opened
        // without them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigScorecard.class)
                .putExtra("tournamentName", "Cup").putExtra("matchId", matchId);
        if (live) {
            intent.putExtra("liveActivity", true).putExtra("teamSize", teamSize);
        }
        controller = Robolectric.buildActivity(BigScorecard.class, intent).setup();
        BigScorecard activity = controller.get();
        // The progress layout turns GONE once the scorecard has loaded.
        waitFor(() -> activity.findViewById(R.id.progressBarLayout).getVisibility() == View.GONE);
        return activity;
    }

    private static View page(BigScorecard activity, int position) throws Exception {
        activity.<ViewPager>findViewById(R.id.big_scorecard_view_pager).setCurrentItem(position);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". This waits
        // until the pager has created the page at that position.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.big_scorecard_view_pager + ":" + position) != null);
        View page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.big_scorecard_view_pager + ":" + position).getView();
        // A non-empty total shows that the page has bound its innings.
        waitFor(() -> ((TextView) page.findViewById(R.id.txtTotalRun)).length() > 0);
        return page;
    }

    /** The timer thread must not outlive the test. */
    @After
    public void close() {
        // Pausing is what clears the live timer, as the live test shows, so the controller goes
        // through the full lifecycle before destroy.
        controller.pause().stop().destroy();
    }

    @Test
    public void twoInningsShowSummaryTabsTablesAndFallOfWickets() throws Exception {
        BigScorecard activity = open("2002", false, 0);

        assertEquals("Northern Hawks won by 12 runs", text(activity.getWindow().getDecorView(), R.id.txtInningsResult));
        // One line per team, giving runs, wickets and overs.
        assertEquals("NHK: 176/5 ( 20 overs )\nVRG: 164/10 ( 19.4 overs )", text(activity.getWindow().getDecorView(), R.id.txtInningsSummary));
        ViewPager pager = activity.findViewById(R.id.big_scorecard_view_pager);
        // One tab per innings, each titled with the batting team's name.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Valley Rangers", pager.getAdapter().getPageTitle(1));

        View first = page(activity, 0);
        assertEquals("Northern Hawks 176/5 ( 20 ) ", text(first, R.id.txtTeamOneBattingSummary));
        assertEquals("Valley Rangers", text(first, R.id.txtTeamTwoBowlingSummary));
        assertEquals("Extras: lb - 1 w - 4 nb - 0 byes - 0", text(first, R.id.txtExtraRun));
        assertEquals("Total: 176/5", text(first, R.id.txtTotalRun));
        // 176 runs in 20 overs gives 176 / 20 = 8.80, shown with two decimals.
        assertEquals("RR: 8.80", text(first, R.id.txtRunRate));
        // Each entry reads score-wicket (batsman, over). For example, the first wicket fell at 30
        // in over 3.4.
        assertTrue(text(first, R.id.txtFallOfWickets).startsWith("1-30 (A. Finch, 3.4 ov) 2-71 (B. Cole, 8.2 ov) "));
        // In a finished match this page hides the yet-to-bat row.
        assertEquals(View.GONE, first.findViewById(R.id.layoutYetToBat).getVisibility());
        RecyclerView batting = rows(first, R.id.list_batsman_details_score);
        // The batting table holds six rows for this innings.
        assertEquals(6, batting.getAdapter().getItemCount());
        assertEquals("A. Finch", text(batting.getChildAt(0), R.id.txtBatsmanOrBowlerName));
        assertEquals("c Ross b Tate", text(batting.getChildAt(0), R.id.txtBatsmanOutInfo));
        RecyclerView bowling = rows(first, R.id.list_bowling_details);
        assertEquals("L. Tate", text(bowling.getChildAt(0), R.id.txtBatsmanOrBowlerName));
        assertEquals("2", text(bowling.getChildAt(0), R.id.txtSixesOrWickets));
        // Bowling rows reuse the batting row layout but hide the out-info column.
        assertEquals(View.GONE, bowling.getChildAt(0).findViewById(R.id.txtBatsmanOutInfo).getVisibility());

        // the second innings gives its fall of wickets as one string
        View second = page(activity, 1);
        assertEquals("1-5 (H. Ross, 0.5 ov) 2-40 (I. Shaw, 5.1 ov) 3-77 (J. Tate, 9.2 ov) 4-101 (K. Unwin, 12.4 ov) 5-160 (L. Vick, 19.1 ov) ",
                text(second, R.id.txtFallOfWickets));

        // a rotation keeps the scorecard and renews the banner
        View banner = activity.findViewById(R.id.adView);
        rotate(controller);
        assertSame(activity, controller.get());
        // A new banner view replaces the old one, while the scorecard text stays in place.
        assertNotSame(banner, activity.findViewById(R.id.adView));
        assertEquals("Northern Hawks won by 12 runs", text(activity.getWindow().getDecorView(), R.id.txtInningsResult));
    }

    @Test
    public void fourInningsShowBothTeamsTwiceAndFourTabs() throws Exception {
        BigScorecard activity = open("2003", false, 0);

        // A team's two innings are joined with " & " on one line.
        assertEquals("CKG: 312/4 ( 98.4 ) & 208/3 ( 62.1 )\nDST: 280/4 ( 90 ) & 155/4 ( 58.2 )",
                text(activity.getWindow().getDecorView(), R.id.txtInningsSummary));
        assertEquals(4, activity.<ViewPager>findViewById(R.id.big_scorecard_view_pager).getAdapter().getCount());
        assertEquals("Coastal Kings 2nd Innings 208/3 ( 62.1 ) ", text(page(activity, 2), R.id.txtTeamOneBattingSummary));
        // Second innings pages add "2nd Innings" to the team name.
        assertEquals("Desert Storm 2nd Innings 155/4 ( 58.2 ) ", text(page(activity, 3), R.id.txtTeamOneBattingSummary));
    }

    /** A short batting list puts the bowling table on the first screen: every bowler row is laid out, figures on one line. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void oneInningsShowsOneTabWithEveryRowOnOneLine() throws Exception {
        // The qualifiers give a 400 by 800 dp screen, and native graphics make the line counts
        // real text measurements.
        BigScorecard activity = open("2001", false, 0);

        assertEquals("No result - rain stopped play", text(activity.getWindow().getDecorView(), R.id.txtInningsResult));
        assertEquals(1, activity.<ViewPager>findViewById(R.id.big_scorecard_view_pager).getAdapter().getCount());
        View first = page(activity, 0);
        // A finished one-innings match still lists the batsman who did not bat.
        assertEquals("W. Xu", text(first, R.id.txtBatsmanYetToBat));
        RecyclerView batting = rows(first, R.id.list_batsman_details_score);
        assertEquals(6, batting.getAdapter().getItemCount());
        RecyclerView bowling = rows(first, R.id.list_bowling_details);
        // A child count of five means all five bowler rows are laid out at once, not just those on
        // screen.
        assertEquals(5, bowling.getChildCount());

        TextView strikeRate = batting.getChildAt(1).findViewById(R.id.txtStrikeRateOrEconomy);
        assertEquals("125.93", strikeRate.getText().toString());
        // At this width the strike rate must not wrap.
        assertEquals(1, strikeRate.getLineCount());
        View castellano = bowling.getChildAt(2);
        for (int id : new int[] {R.id.txtBatsmanOrBowlerName, R.id.txtRunsOrOver, R.id.txtBallsOrMaiden,
                R.id.txtFoursOrRuns, R.id.txtSixesOrWickets, R.id.txtStrikeRateOrEconomy}) {
            // Every figure in this bowler's row stays on one line.
            assertEquals(1, castellano.<TextView>findViewById(id).getLineCount());
        }
        // Economy is shown with two decimals.
        assertEquals("10.33", text(castellano, R.id.txtStrikeRateOrEconomy));
    }

    @Test
    public void liveModeShowsYetToBatReloadsOnResumeAndOnItsTimer() throws Exception {
        BigScorecard activity = open("1001", true, 2);
        View chase = page(activity, 1);
        assertEquals(View.VISIBLE, chase.findViewById(R.id.layoutYetToBat).getVisibility());
        // The names are joined with ", " as BatsmanOutInfo.batsmanYetToBat returns them, and the
        // table holds only the five who batted.
        assertEquals("S. Quinn, T. Reed", text(chase, R.id.txtBatsmanYetToBat));
        assertEquals(5, rows(chase, R.id.list_batsman_details_score).getAdapter().getItemCount());
        assertEquals("c Evans b Brent", text(rows(chase, R.id.list_batsman_details_score).getChildAt(0), R.id.txtBatsmanOutInfo));

        assertNotNull(activity.timer);
        // Pausing clears the timer, and resuming creates a new one and reloads.
        controller.pause();
        assertNull(activity.timer);
        TextView result = activity.findViewById(R.id.txtInningsResult);
        // Clearing the result text gives a signal: only a reload fills it again.
        result.setText("");
        controller.resume();
        assertNotNull(activity.timer);
        waitFor(() -> result.length() > 0);

        result.setText("");
        // Running AutoRefresh directly stands in for a timer tick, without waiting for its period.
        activity.new AutoRefresh().run();
        waitFor(() -> result.length() > 0 && !activity.customProgressDialog.getDialog().isShowing());
        assertEquals("Coastal Kings chasing 169", result.getText().toString());
    }

    @Test
    public void refreshReloadsInBothModes() throws Exception {
        BigScorecard activity = open("2002", false, 0);
        TextView result = activity.findViewById(R.id.txtInningsResult);
        result.setText("");
        shadowOf(activity).clickMenuItem(R.id.refresh);
        // The refresh shows the progress dialog at once, before the answer arrives.
        assertTrue(activity.customProgressDialog.getDialog().isShowing());
        waitFor(() -> !activity.customProgressDialog.getDialog().isShowing());
        assertEquals("Northern Hawks won by 12 runs", result.getText().toString());
        // The first activity is closed here, and the After method closes the live one opened next.
        controller.pause().stop().destroy();

        // a live match of four innings, whose later pages the pager has not made yet
        BigScorecard live = open("2003", true, 4);
        // Kept so the test can check that the refresh replaces the timer instead of reusing it.
        java.util.Timer before = live.timer;
        TextView liveResult = live.findViewById(R.id.txtInningsResult);
        liveResult.setText("");
        shadowOf(live).clickMenuItem(R.id.refresh);
        waitFor(() -> liveResult.length() > 0 && !live.customProgressDialog.getDialog().isShowing());
        assertNotNull(live.timer);
        assertFalse(live.timer == before);
        // Page 3 is bound correctly even though the pager had not created it before the refresh.
        assertEquals("Desert Storm 2nd Innings 155/4 ( 58.2 ) ", text(page(live, 3), R.id.txtTeamOneBattingSummary));
    }

    @Test
    public void liveRefreshTappedTwiceOrFailedKeepsOneTimerWhileInFront() throws Exception {
        BigScorecard live = open("1001", true, 2);
        // Two taps in a row and then a pause during the reload. The timer must still be null after
        // the reload finishes in the background.
        shadowOf(live).clickMenuItem(R.id.refresh);
        shadowOf(live).clickMenuItem(R.id.refresh);
        controller.pause();
        waitFor(() -> !live.customProgressDialog.getDialog().isShowing());
        assertNull(live.timer);

        controller.resume();
        // The proxy now points at a closed port, so the next reload fails.
        refuseConnections();
        shadowOf(live).clickMenuItem(R.id.refresh);
        // The timer is cleared while the reload is running.
        assertNull(live.timer);
        waitFor(() -> !live.customProgressDialog.getDialog().isShowing());
        // After the failed reload the activity is still in front, so a timer is running again.
        assertNotNull(live.timer);
    }

    @Test
    public void matchInfoDialogShowsTheMatchAndCloses() throws Exception {
        BigScorecard activity = open("2002", false, 0);
        shadowOf(activity).clickMenuItem(R.id.matchInfo);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The alert dialog's content view is reached through its dismiss button.
        View view = dialog.findViewById(R.id.btnDismissDialog).getRootView();

        assertEquals("Summer T20 Cup", text(view, R.id.txtMatchInfoTournamentName));
        assertEquals("Semi Final, T20", text(view, R.id.txtMatchInfoMatch));
        assertEquals("Northern Hawks won by 12 runs", text(view, R.id.txtMatchInfoResult));
        assertEquals("Valley Rangers won the toss and elected to field", text(view, R.id.txtMatchInfoToss));
        assertEquals("Bayside Park, Southport", text(view, R.id.txtMatchInfoVenue));
        assertEquals("H. Grant, L. Moss", text(view, R.id.txtMatchInfoUmpires));
        assertEquals("D. Shaw", text(view, R.id.txtMatchInfoTvUmpire));
        assertEquals("M. Price", text(view, R.id.txtMatchInfoReferee));
        assertEquals("T. Bell", text(view, R.id.txtMatchInfoReserveUmpire));
        assertEquals("L. Vick", text(view, R.id.txtMatchInfoManOfMatch));

        // The dismiss button closes the dialog.
        dialog.findViewById(R.id.btnDismissDialog).performClick();
        assertFalse(dialog.isShowing());
    }
}
