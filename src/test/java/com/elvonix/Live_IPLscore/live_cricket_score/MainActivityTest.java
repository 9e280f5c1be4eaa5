package com.elvonix.Live_IPLscore.live_cricket_score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elvonix.Live_IPLscore.live_cricket_score.fragment.LiveMatches;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsTabsBannerAndLiveMatches() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.group) != null);

        assertEquals("Live Matches", activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tlive).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.trecent).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tupcoming).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tbrowse).getVisibility());
        assertTrue(activity.<android.widget.FrameLayout>findViewById(R.id.frame).getChildAt(0) instanceof AdView);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.group) instanceof LiveMatches);
    }
}
