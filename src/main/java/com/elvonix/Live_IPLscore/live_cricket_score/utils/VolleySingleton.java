package com.elvonix.Live_IPLscore.live_cricket_score.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleySingleton {

    private static VolleySingleton mInstance;
    private RequestQueue mRequestQueue;
    private static Context mCtx;

    /**
     * Every construction overwrites the static mCtx that getRequestQueue reads.
     */
    public VolleySingleton(Context context) {
        mCtx = context;
        mRequestQueue = getRequestQueue();
    }

    public RequestQueue getRequestQueue() {

        //it only take one time we have to provide context to this request queue then after call it didont need any params
        if (mRequestQueue == null) {
            // Uses the application context so the queue does not keep an activity alive.
            mRequestQueue = Volley.newRequestQueue(mCtx.getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * The context matters only on the first call. Later calls return the existing instance and
     * ignore it.
     */
    public static synchronized VolleySingleton getInstance(Context context) {

        //this is synchronized coz we dont want two threads to access a single time and create two instances coz that wont be singleton
        //we used synchronized on className coz it is class method not obj method.
        synchronized (VolleySingleton.class) {
            if (mInstance == null) {
                mInstance = new VolleySingleton(context);
            }
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // mRequestQueue is set in the constructor, so it is non-null here.
        mRequestQueue.add(request);
    }
}
