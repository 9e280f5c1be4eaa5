/*
 * Makes one Volley GET that returns the body as a string and reports through a VolleyCallBack. The
 * callback must be set with setVolleyCallBackListener before the response arrives, because both
 * Volley listeners call it without a null check. On failure a short toast is shown first, and then
 * onErrorResponse runs.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.networkCalls;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elvonix.Live_IPLscore.live_cricket_score.interfaces.VolleyCallBack;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.VolleySingleton;

/**
 * GETs a url through the shared Volley queue and hands the body to the listener.
 */
public class RequestToServer {

    private Context context;
    private VolleyCallBack volleyCallBack;

    public RequestToServer(Context context) {
        this.context = context;
    }

    public void setVolleyCallBackListener(VolleyCallBack volleyCallBack) {
        this.volleyCallBack = volleyCallBack;
    }

    public void getResponseFromServer(String url) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                volleyCallBack.onSuccessResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Failed to Fetch Data! Try Later", Toast.LENGTH_SHORT).show();
                volleyCallBack.onErrorResponse();
            }
        });
        // The queue comes from VolleySingleton keyed on the application context. The request's
        // listeners still hold this object's context and callback until a response or error
        // arrives.
        VolleySingleton.getInstance(context.getApplicationContext()).addToRequestQueue(stringRequest);
    }
}
