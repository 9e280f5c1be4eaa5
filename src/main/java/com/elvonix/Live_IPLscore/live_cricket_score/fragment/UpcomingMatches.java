/*
 * Fetches the upcoming-match schedule feed with Volley, parses it with Gson and lists the matches
 * in a RecyclerView, then shows a details dialog when a row is tapped. onCreateView finds the
 * views, onActivityCreated shows the progress layout and queues the GET, and the asynchronous
 * response builds the adapter with this fragment as its click listener. The match list saved from
 * that response is shared state: onItemClick reads a match from it by the reported position and
 * passes its fields to dialogInfo. Only a successful parse hides the progress layout; failures
 * show a toast.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elvonix.Live_IPLscore.live_cricket_score.MainActivity;
import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.adapter.MyCustomAdapterr;
import com.elvonix.Live_IPLscore.live_cricket_score.interfaces.ClickListener;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelLiveRecentAndUpcomingMatches;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.VolleySingleton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class UpcomingMatches extends Fragment implements ClickListener {
    Context context;
    public RecyclerView recyclerView;
    public MyCustomAdapterr adapter;
    /**
     * Matches from the most recent parsed response; empty from onCreateView until then, and the
     * list that onItemClick indexes.
     */
    private List<ModelLiveRecentAndUpcomingMatches.Matches> list;
    /**
     * Target of the GET queued in onActivityCreated; the body must parse into
     * ModelLiveRecentAndUpcomingMatches.
     */
    private String url = "http://www.totalcricinfo.com/cricket/getFeed?period=100&type=schedule&status=upcoming";

    MainActivity activity;
    /**
     * Loading overlay, shown before the request and hidden only after the response parses and the
     * adapter is set.
     */
    LinearLayout progressbarLayout;

    /**
     * The context passed in stands until onCreate sets the host in its place. It is used for
     * toasts and to get the Volley queue.
     */
    public UpcomingMatches(Context context) {
        this.context = context;
    }

    public UpcomingMatches() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host, which the adapter, layout manager, dialog and toasts below receive, also when
        // the framework has recreated this fragment without a context.
        this.activity = (MainActivity) getContext();
        this.context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upcoming_matches, container, false);

        // Reset on each view creation, so a recreated view holds no matches until setList stores
        // those of a new response.
        list = new ArrayList<>();

        progressbarLayout = view.findViewById(R.id.progressBarLayout);
        recyclerView = view.findViewById(R.id.list_upcoming_matches);

        setProgressBarBackgroundColor(view);
        return view;
    }

    /**
     * MULTIPLY mode multiplies each pixel of the spinner's indeterminate drawable by colorGreen900
     * instead of replacing it.
     */
    private  void  setProgressBarBackgroundColor(View view)
    {
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorGreen900),
                PorterDuff.Mode.MULTIPLY);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The error listener and both catch blocks leave this visible.
        progressbarLayout.setVisibility(View.VISIBLE);

        try {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    // Logs the whole raw body at error level under the tag "JD".
                    Log.e("JD", response);

                    // Malformed JSON, or an empty body (Gson then returns null, so
                    // model.getSchedule() throws), ends in the toast below instead of escaping the
                    // callback.
                    try {

                        Gson gson = new Gson();
                        ModelLiveRecentAndUpcomingMatches model = gson.fromJson(
                                response,
                                ModelLiveRecentAndUpcomingMatches.class
                        );

                        //Getting All Matches [Recent and Upcoming]
                        setList(model.getSchedule().getMatches());

                        //Setting Recycler View..
                        adapter = new MyCustomAdapterr(activity, model);
                        // Routes row taps to onItemClick.
                        adapter.setClickListener(UpcomingMatches.this);
                        recyclerView.setAdapter(adapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

                        progressbarLayout.setVisibility(View.GONE);

                    } catch (Exception e) {
                        Toast.makeText(context, "Error Fetch data", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(activity, "Failed to Fetch Data! Try Later", Toast.LENGTH_SHORT).show();
                }
            });

            // Volley runs the request off the main thread and delivers onResponse or
            // onErrorResponse on the main thread, where the listeners' view work is allowed.
            VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);

        } catch (Exception e) {
            // Covers only building and queuing the request; listener exceptions happen later and
            // are handled inside the listeners.
            Toast.makeText(context, "Error Fetch data", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores the caller's list reference itself, without copying it.
     */
    public void setList(List<ModelLiveRecentAndUpcomingMatches.Matches> list) {
        this.list = list;
    }

    private List<ModelLiveRecentAndUpcomingMatches.Matches> getList() {
        return this.list;
    }

    /**
     * parentPosition must index the list from the latest response; with three matches stored,
     * position 3 throws IndexOutOfBoundsException.
     */
    @Override
    public void onItemClick(View view, int parentPosition, String matchId) {
        // Only parentPosition is used; matchId is ignored.
        ModelLiveRecentAndUpcomingMatches.Matches model = getList().get(parentPosition);

        String tourName = model.getTournamentName();
        String teamOne = model.getTeam1();
        String teamTwo = model.getTeam2();
        String location = model.getLocation();
        String date = model.getDate();
        String time = model.getGMTTime();

        dialogInfo(tourName, teamOne, teamTwo, location, date, time);
    }

    /**
     * Builds a one-off dialog on the host activity, fills six text views from the arguments, and
     * lets the Done text dismiss it.
     */
    private void dialogInfo(String tourName, String teamOne, String teamTwo, String location, String date, String time)
    {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.upcoming_match_info_dialog_layout);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the window's current attributes first means only the width changes; a fresh
        // LayoutParams alone would overwrite the others.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);

        //making background invisible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

         // These lookups find views only because setContentView ran earlier in this method.
         TextView txtTitle = dialog.findViewById(R.id.txtTitle);
         txtTitle.setText(tourName);

         TextView txtTeamOne = dialog.findViewById(R.id.txtDTeamOne);
         txtTeamOne.setText(teamOne);


         TextView txtTeamTwo = dialog.findViewById(R.id.txtDTeamTwo);
         txtTeamTwo.setText(teamTwo);

         TextView txtLocation = dialog.findViewById(R.id.txtDLocation);
         txtLocation.setText(location);

         TextView txtDate = dialog.findViewById(R.id.txtDDate);
         txtDate.setText(date);

         TextView txtTime = dialog.findViewById(R.id.txtDTime);
         txtTime.setText(time);

         TextView txtDone = dialog.findViewById(R.id.txtDone);
         txtDone.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 dialog.dismiss();
             }
         });

         dialog.show();
    }
}
