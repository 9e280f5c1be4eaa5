package com.elvonix.Live_IPLscore.live_cricket_score.analytics;

import android.app.Application;
import android.util.Log;

/**
 * The application. It stands in for the analytics service: trackEvent writes each event to the
 * log, since no analytics client can be had here.
 */
public class MyApplication extends Application {

    public static final String TAG = MyApplication.class.getSimpleName();
    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        AnalyticsTrackers.initialize(this);
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public void trackEvent(String category, String action, String label) {
        Log.i(TAG, "Event: " + category + " / " + action + " / " + label);
    }
}
