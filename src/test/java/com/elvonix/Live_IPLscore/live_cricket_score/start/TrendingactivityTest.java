/*
 * Tests Trendingactivity: its grid of other apps and its back flow through a rate dialog and an
 * exit dialog. The first back press shows the rate dialog. Its fd button opens the store page for
 * this package and sets "appLaunchCountt" in the "notes" preferences, while its cc button finishes
 * without setting it. After rating, back shows the exit dialog, where no_btn starts MainActivity
 * and yes_btn finishes.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonix.Live_IPLscore.live_cricket_score.AppTest;
import com.elvonix.Live_IPLscore.live_cricket_score.MainActivity;
import com.elvonix.Live_IPLscore.live_cricket_score.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class TrendingactivityTest extends AppTest {

    private static Trendingactivity open() {
        return Robolectric.buildActivity(Trendingactivity.class).setup().get();
    }

    @Test
    public void gridListsAppsWithIconsAndOpensTheirLinks() throws Exception {
        Trendingactivity activity = open();
        RecyclerView grid = rows(activity.findViewById(android.R.id.content), R.id.trending_recycler);

        // Four columns and five apps, so the fifth app starts a second row.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals("Football Scores", text(grid.getChildAt(0), R.id.app_name));
        // Icons arrive asynchronously, so the test waits until the last cell's icon has a
        // drawable.
        waitFor(() -> ((ImageView) grid.getChildAt(4).findViewById(R.id.app_icon)).getDrawable() != null);

        // Tapping a cell fires ACTION_VIEW on that app's store address.
        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=example.tennis", intent.getDataString());
    }

    @Test
    public void backShowsRateDialogWhoseOtherButtonCloses() {
        Trendingactivity activity = open();
        activity.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotNull(rate.findViewById(R.id.rattt));

        rate.findViewById(R.id.cc).performClick();
        assertTrue(activity.isFinishing());
        // cc finishes the screen but leaves the rated flag unset, so the rate dialog would come
        // again.
        assertFalse(activity.getSharedPreferences("notes", Context.MODE_PRIVATE).getBoolean("appLaunchCountt", false));
    }

    @Test
    public void afterRatingBackShowsExitDialog() {
        Trendingactivity activity = open();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.fd).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.getSharedPreferences("notes", Context.MODE_PRIVATE).getBoolean("appLaunchCountt", false));
        // Rating opens the store page and keeps the screen open.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.no_btn).performClick();
        // no_btn starts MainActivity and dismisses the dialog without finishing this screen.
        started(activity, MainActivity.class);
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
