/*
 * Tests the match list fragments hosted by MainActivity: the live, recent, upcoming and browse
 * tabs. start and shown from MainActivityTest open the main screen and return the fragment on
 * display, and the live, recent, upcoming and browse views switch tabs. Each test checks the rows
 * drawn from the served matches, which activity a tap starts and with which extras, and how empty,
 * failing or unreadable feeds are handled.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.fragment;

import static com.elvonix.Live_IPLscore.live_cricket_score.MainActivityTest.shown;
import static com.elvonix.Live_IPLscore.live_cricket_score.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvonix.Live_IPLscore.live_cricket_score.AppTest;
import com.elvonix.Live_IPLscore.live_cricket_score.MainActivity;
import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.activity.BigScorecard;
import com.elvonix.Live_IPLscore.live_cricket_score.activity.LiveScorecard;
import com.elvonix.Live_IPLscore.live_cricket_score.activity.SeriesDetails;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MatchListsTest extends AppTest {

    @Test
    public void liveMatchesListsRowsAndOpensLiveScorecard() throws Exception {
        MainActivity activity = start();
        RecyclerView list = rows(activity.findViewById(android.R.id.content), R.id.list_live_matches);

        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("T20 Super League 2026", text(row, R.id.txtTournamentName));
        assertEquals("Northern Hawks", text(row, R.id.txtTeamOneName));
        assertEquals("Coastal Kings", text(row, R.id.txtTeamTwoName));
        assertEquals("5th Match, T20", text(row, R.id.txtMatchType));
        // The location cell joins the venue, date and GMT time on three lines.
        assertEquals("Riverside Oval, Eastport\nDate: 2026-12-17\nGMT: 14:00", text(row, R.id.txtMatchLocationDataTime));
        assertEquals("Coastal Kings chasing 169", text(row, R.id.txtMatchResult));
        // textttt stays hidden while there are live matches; the next test shows it turning
        // visible when the live feed is empty.
        assertEquals(View.GONE, activity.findViewById(R.id.textttt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarLayout).getVisibility());

        // A live row opens LiveScorecard with the tournament name as matchName and the match id.
        row.performClick();
        Intent intent = started(activity, LiveScorecard.class);
        assertEquals("T20 Super League 2026", intent.getStringExtra("matchName"));
        assertEquals("1001", intent.getStringExtra("id"));
    }

    @Test
    public void emptyLiveFeedShowsPanelAndSwitchesToRecent() throws Exception {
        // The feed holds a single recent match, so the live list comes out empty.
        serveDataWith("matches.json", "[{\"id\":\"2001\",\"status\":\"recent\",\"tournamentId\":\"301\",\"tournamentName\":\"Summer T20 Cup\"}]");
        MainActivity activity = start();
        LiveMatches live = (LiveMatches) activity.getSupportFragmentManager().findFragmentByTag("fragment_live_matches");

        // With nothing live, the screen moves to RecentMatches by itself. The Live fragment keeps
        // its panel, the parent of the two buttons, visible and its list hidden.
        waitFor(() -> shown(activity) instanceof RecentMatches);
        assertEquals(View.VISIBLE, ((View) live.btnGotoRecentMatch.getParent()).getVisibility());
        assertEquals(View.GONE, live.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textttt).getVisibility());

        // Each panel button switches the fragment on display.
        live.btnGotoUpComingMatch.performClick();
        assertTrue(shown(activity) instanceof UpcomingMatches);
        live.btnGotoRecentMatch.performClick();
        assertTrue(shown(activity) instanceof RecentMatches);
    }

    @Test
    public void failedLiveRequestShowsToast() throws Exception {
        // Connections are refused before start, so the first live request fails; the toast must
        // appear and the spinner must be hidden.
        refuseConnections();
        MainActivity activity = start();

        waitFor(() -> "Failed to Fetch Data! Try Later".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarLayout).getVisibility());
    }

    @Test
    public void recentMatchesOpenTheFullScorecard() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.recent).performClick();
        RecyclerView list = rows(shown(activity).getView(), R.id.list_recent_matches);

        assertEquals(3, list.getAdapter().getItemCount());
        // Row 1 is match 2002; tapping it opens BigScorecard with its tournament name and id.
        assertEquals("Northern Hawks won by 12 runs", text(list.getChildAt(1), R.id.txtMatchResult));
        list.getChildAt(1).performClick();
        Intent intent = started(activity, BigScorecard.class);
        assertEquals("Summer T20 Cup", intent.getStringExtra("tournamentName"));
        assertEquals("2002", intent.getStringExtra("matchId"));
    }

    @Test
    public void recentMatchesThatDoNotParseShowAToast() throws Exception {
        // The only entry's id is an object, not a string, so reading the matches fails. The screen
        // still ends on RecentMatches, with the parse error toast instead of the network one.
        serveDataWith("matches.json", "[{\"id\":{},\"status\":\"recent\",\"tournamentId\":\"301\"}]");
        MainActivity activity = start();

        waitFor(() -> "Error Fetch data".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(activity) instanceof RecentMatches);
    }

    @Test
    public void upcomingMatchOpensInfoDialogThatDoneCloses() throws Exception {
        MainActivity activity = start();
        // Clears the dialogs recorded so far, so getLatestDialog returns the one the row tap
        // opens.
        ShadowDialog.reset();
        activity.findViewById(R.id.upcoming).performClick();
        RecyclerView list = rows(shown(activity).getView(), R.id.list_upcoming_matches);
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getRootView from the Done button reaches the whole dialog content, where the match
        // details are read.
        View content = dialog.findViewById(R.id.txtDone).getRootView();
        assertEquals("T20 Tri-Series", text(content, R.id.txtTitle));
        assertEquals("River Titans", text(content, R.id.txtDTeamOne));
        assertEquals("Northern Hawks", text(content, R.id.txtDTeamTwo));
        assertEquals("Riverside Oval, Eastport", text(content, R.id.txtDLocation));
        assertEquals("2026-12-28", text(content, R.id.txtDDate));
        assertEquals("14:00", text(content, R.id.txtDTime));
        // Done dismisses the dialog.
        dialog.findViewById(R.id.txtDone).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void browseTabListsSeriesOfEachStatusAndOpensSeriesDetails() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.browse).performClick();
        View browse = shown(activity).getView();
        ViewPager pager = browse.findViewById(R.id.browse_series_view_pager);
        assertEquals("On Going", pager.getAdapter().getPageTitle(0));
        assertEquals("Future Series", pager.getAdapter().getPageTitle(1));
        assertEquals("Past Series", pager.getAdapter().getPageTitle(2));

        RecyclerView ongoing = rows(browse, R.id.list_ongoing_series);
        assertEquals("T20 Super League 2026", text(ongoing.getChildAt(0), R.id.txtSeriesName));
        assertEquals(2, ongoing.getAdapter().getItemCount());
        // Ongoing series rows open SeriesDetails without a seriesType; the series screen tests
        // show such details send taps to LiveScorecard.
        ongoing.getChildAt(1).performClick();
        Intent intent = started(activity, SeriesDetails.class);
        assertEquals("Test Championship 2026", intent.getStringExtra("SeriesName"));
        assertEquals("102", intent.getStringExtra("id"));
        assertNull(intent.getStringExtra("seriesType"));

        assertEquals("Winter ODI Series", text(rows(browse, R.id.list_future_series).getChildAt(0), R.id.txtSeriesName));
        pager.setCurrentItem(2);
        RecyclerView past = rows(browse, R.id.list_past_series);
        assertEquals("Summer T20 Cup", text(past.getChildAt(0), R.id.txtSeriesName));
        past.getChildAt(0).performClick();
        // Past series rows add the "Past Series" type along with the series id.
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Past Series", intent.getStringExtra("seriesType"));
        assertEquals("301", intent.getStringExtra("id"));

        // a later visit to the tab lists the series again
        activity.findViewById(R.id.live).performClick();
        shown(activity);
        activity.findViewById(R.id.browse).performClick();
        assertEquals(2, rows(shown(activity).getView(), R.id.list_ongoing_series).getAdapter().getItemCount());
    }
}
