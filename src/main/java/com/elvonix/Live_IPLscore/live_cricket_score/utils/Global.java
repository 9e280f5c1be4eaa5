/*
 * Holds static state shared across the app: four int fields that start at zero and one TextView
 * reference.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.utils;

import android.widget.TextView;

public class Global {

    public static int live = 0;
    public static int recent = 0;
    public static int upcoming = 0;
    public static int browse = 0;
    public static TextView textView;
}
