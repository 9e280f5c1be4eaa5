package com.elvonix.Live_IPLscore.live_cricket_score.interfaces;

/**
 * Receives the body of a successful request made through RequestToServer, and word of a failed
 * one once the user has been told.
 */
public interface VolleyCallBack {
    void onSuccessResponse(String result);

    default void onErrorResponse() {
    }
}
