/*
 * Keeps one process-wide AnalyticsTrackers instance: initialize must run exactly once before any
 * getInstance call, and both methods lock on the class object, so the null check and the
 * assignment cannot interleave between threads.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.analytics;

import android.content.Context;

/**
 * Provides access to shared tracker instances.
 */
public final class AnalyticsTrackers {
//analytics tracking

    /**
     * The set of available trackers.
     */
    public enum Target {
        APP
    }

    public static void initialize(Context context) {
        synchronized (AnalyticsTrackers.class) {
            if (sInstance != null) {
                throw new IllegalStateException("Extra call to initialize analytics trackers");
            }

            sInstance = new AnalyticsTrackers(context);
        }
    }

    public static AnalyticsTrackers getInstance() {
        synchronized (AnalyticsTrackers.class) {
            if (sInstance == null) {
                throw new IllegalStateException("Call initialize() before getInstance()");
            }

            return sInstance;
        }
    }

    private static AnalyticsTrackers sInstance;

    private final Context mContext;

    private AnalyticsTrackers(Context context) {
        // Only the application context is stored, so the static instance does not hold on to an
        // activity or other short-lived context passed in.
        mContext = context.getApplicationContext();
    }
}
