package com.elvonix.Live_IPLscore.live_cricket_score.interfaces;

/**
 * Receives the body of a successful request made through RequestToServer.
 */
public interface VolleyCallBack {
    void onSuccessResponse(String result);
}
