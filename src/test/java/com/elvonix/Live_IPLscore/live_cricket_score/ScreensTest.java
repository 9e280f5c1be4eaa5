/*
 * Checks two small pieces of the UI. The Exit activity must inflate its layout and finish on back.
 * PlayerRankingsAdapter must bind rank, name, points and team logo for two players parsed with
 * Gson, shown in a RecyclerView that becomes the Exit activity's content. The second player's team
 * id is expected to fall back to the default logo.
 */
package com.elvonix.Live_IPLscore.live_cricket_score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonix.Live_IPLscore.live_cricket_score.adapter.PlayerRankingsAdapter;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelPlayerRankings.Categories.Rankings.Players;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class ScreensTest extends AppTest {

    @Test
    public void exitShowsItsLayoutAndBackClosesTheTask() {
        Exit exit = Robolectric.buildActivity(Exit.class).setup().get();
        assertTrue(exit.<FrameLayout>findViewById(android.R.id.content).getChildCount() > 0);

        exit.onBackPressed();
        // A back press finishes the activity.
        assertTrue(exit.isFinishing());
    }

    @Test
    public void playerRankingsAdapterBindsRankNamePointsAndLogo() throws Exception {
        // Exit is used only as a host context that has already been set up.
        Exit host = Robolectric.buildActivity(Exit.class).setup().get();
        List<Players> players = new Gson().fromJson(
                "[{\"rank\":\"1\",\"name\":\"S. Marsh\",\"points\":\"880\",\"teamId\":\"3\"},"
                        + "{\"rank\":\"2\",\"name\":\"A. Nobody\",\"points\":\"845\",\"teamId\":\"99\"}]",
                new TypeToken<List<Players>>() { }.getType());
        RecyclerView list = new RecyclerView(host);
        // A generated id lets rows find the list by id once it is the content view.
        list.setId(View.generateViewId());
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new PlayerRankingsAdapter(host, players));
        host.setContentView(list);
        // rows idles the looper until the list has laid out at least one row.
        rows(host.findViewById(android.R.id.content), list.getId());

        View first = list.getChildAt(0);
        assertEquals("1", text(first, R.id.txtPlayerRank));
        assertEquals("S. Marsh", text(first, R.id.txtPlayerName));
        assertEquals("880", text(first, R.id.txtPlayerPoints));
        // Team id "3" maps to logo_3, while the unmatched id "99" gets default_logo.
        assertEquals(R.drawable.logo_3, logo(first));
        assertEquals(R.drawable.default_logo, logo(list.getChildAt(1)));
    }

    /**
     * Asks Robolectric's shadow which resource the drawable was created from, so this only works
     * when the image was set from a resource id.
     */
    private static int logo(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.imgPlayerRankCountry)).getDrawable()).getCreatedFromResId();
    }
}
