package com.elvonix.Live_IPLscore.live_cricket_score.interfaces;

import android.view.View;

/**
 * A tapped list row: its view, its position and the id of the item it shows.
 */
public interface ClickListener {
    void onItemClick(View view, int position, String id);
}
