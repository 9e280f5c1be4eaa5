/*
 * Shows the list of completed tournaments. Like its siblings, it shows a progress layout, queues
 * one Volley GET, parses the body with Gson into a ModelBrowseSeries and binds it to a
 * BrowseSeriesAdapter that reports taps back here. It differs from the other two in building the
 * request as a local before enqueuing it, in using its own context field for the queue and the
 * intent, and in tagging the SeriesDetails intent with a seriesType extra. onCreate must set
 * context before onCreateView creates the ad helper.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.fragment.browseSeries;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elvonix.Live_IPLscore.live_cricket_score.Adshelper.Inter_Google_to_Facebook;
import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.activity.SeriesDetails;
import com.elvonix.Live_IPLscore.live_cricket_score.adapter.BrowseSeriesAdapter;
import com.elvonix.Live_IPLscore.live_cricket_score.interfaces.ClickListener;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelBrowseSeries;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.VolleySingleton;
import com.google.gson.Gson;

public class PastSeries extends Fragment implements ClickListener {
    /**
     * Feed query limited to tournaments with the completed status.
     */
    private String url = "http://www.totalcricinfo.com/cricket/getFeed?type=tournamentlist&status=completed";
    RecyclerView recyclerView;
  BrowseSeriesAdapter adapter;
  LinearLayout progressbarLayout;
    /**
     * Set from getContext() in onCreate and then used everywhere, including the request queue and
     * the details intent, where the siblings call getContext().
     */
    public Context  context;
    Inter_Google_to_Facebook inter_google_to_facebook;

    /**
     * Whatever context is passed here is replaced in onCreate, so the stored value does not last
     * past attachment.
     */
    public PastSeries(Context context){
        this.context = context;
    }

    public PastSeries() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host, also when the framework has recreated this fragment without a context.
        context = getContext();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_past_series, container, false);
        progressbarLayout = view.findViewById(R.id.progressBarLayout);
        setProgressBarBackgroundColor(view);
        recyclerView = view.findViewById(R.id.list_past_series);
        // Depends on onCreate having already assigned context.
        inter_google_to_facebook= new Inter_Google_to_Facebook(context);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The spinner is shown before fetching, and only a successful parse hides it again.
        progressbarLayout.setVisibility(LinearLayout.VISIBLE);
        getDataAndGeneratePastView();
    }
    /**
     * This Method is used to change progress bar indeterminate color
     */
    private void setProgressBarBackgroundColor(View view) {
        ProgressBar progressbar = view.findViewById(R.id.progressBar);
        progressbar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorGreen900), PorterDuff.Mode.MULTIPLY);
    }

    private void getDataAndGeneratePastView() {
        // The request is only built here; it is not sent until it is added to the queue below.
        StringRequest dataFromUrl = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
             @Override
               public void onResponse(String response) {
                    try {
                         Gson gson = new Gson();
                         // Malformed or unexpected JSON throws inside this try block, so the
                         // adapter is never attached and a toast is shown.
                         ModelBrowseSeries modelData = gson.fromJson(response, ModelBrowseSeries.class);
                         adapter= new BrowseSeriesAdapter(context, modelData);
                         // Registers this fragment so that row taps come back to onItemClick.
                         adapter.setClickListener(PastSeries.this);
                         recyclerView.setAdapter(adapter);
                      recyclerView.setLayoutManager(new LinearLayoutManager(context));
                      progressbarLayout.setVisibility(LinearLayout.GONE);
                   } catch (Exception e) {
                         Toast.makeText(context, "Error Fetch data", Toast.LENGTH_SHORT).show();
                  }

               }
         }, new Response.ErrorListener() {
               @Override
               public void onErrorResponse(VolleyError error) {
                   // Volley reports connection and HTTP failures here; the progress layout is not
                   // hidden.
                   Toast.makeText(context, "Failed to Fetch Data! Try Later", Toast.LENGTH_SHORT).show();
            }
         });
        // Enqueued with the context field rather than getContext(), so it relies on onCreate
        // having already run.
        VolleySingleton.getInstance(context).addToRequestQueue(dataFromUrl);


      }

    @Override
    public void onItemClick(View view, int position, String id) {
        TextView seriesNameTextView = view.findViewById(R.id.txtSeriesName);
        String seriesName = seriesNameTextView.getText().toString().trim();
        Intent intent = new Intent(context, SeriesDetails.class);
        // Only this fragment adds seriesType, so SeriesDetails can tell that the series came from
        // the completed list.
        intent.putExtra("seriesType", "Past Series");
        intent.putExtra("SeriesName", seriesName);
        intent.putExtra("id", id);
        startActivity(intent);
        // The ad helper is called after the details activity has been requested.
        inter_google_to_facebook.showAd();
    }
}
