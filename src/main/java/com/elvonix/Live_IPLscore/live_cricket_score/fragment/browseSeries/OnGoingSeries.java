/*
 * Shows the tournament list that the feed returns when no status filter is given.
 * onActivityCreated reveals the progress layout and queues a GET on the shared Volley queue. Its
 * listener turns the JSON body into a ModelBrowseSeries through Gson, binds it to a new
 * BrowseSeriesAdapter and hides the progress layout. Row taps reach onItemClick through the
 * ClickListener this fragment registers, which launches SeriesDetails with the row's name and id
 * and then calls showAd. onCreate must run before onCreateView because the ad helper is built from
 * the context set there.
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
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.Browseseries;
import com.elvonix.Live_IPLscore.live_cricket_score.interfaces.ClickListener;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelBrowseSeries;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.VolleySingleton;
import com.google.gson.Gson;

public class OnGoingSeries extends Fragment implements ClickListener {
    /**
     * Unlike the upcoming and completed fragments, this query sends no status filter, so the list
     * is whatever the feed returns by default.
     */
    private String url = "http://www.totalcricinfo.com/cricket/getFeed?type=tournamentlist";
    /**
     * These view and adapter fields are public, so code outside this class can read or replace
     * them; they stay null until onCreateView and the first successful response.
     */
    public RecyclerView recyclerView;
  public   BrowseSeriesAdapter adapter;
    public LinearLayout progressbarLayout;
    public Browseseries activity;
    public Context  context;
    Inter_Google_to_Facebook inter_google_to_facebook;

    /**
     * onCreate replaces this context with getContext(), so this constructor gives the same result
     * as the empty one once the fragment is attached.
     */
    public OnGoingSeries(Context context){
        this.context = context;
    }

    public OnGoingSeries() {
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
        View view = inflater.inflate(R.layout.fragment_ongoing_series, container, false);
        progressbarLayout = view.findViewById(R.id.progressBarLayout);
        setProgressBarBackgroundColor(view);
        recyclerView = view.findViewById(R.id.list_ongoing_series);
        // Uses the context assigned in onCreate; building the helper before onCreate runs would
        // pass whatever the constructor left.
        inter_google_to_facebook= new Inter_Google_to_Facebook(context);


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Made visible before the request starts; it is hidden only on the success path, so a
        // failed fetch leaves the spinner showing.
        progressbarLayout.setVisibility(LinearLayout.VISIBLE);
        getDataAndGenerateOnGoingView();
    }

    /**
     * This Method is used to change progress bar indeterminate color
     */
    private void setProgressBarBackgroundColor(View view) {
        ProgressBar progressbar = view.findViewById(R.id.progressBar);
        // The MULTIPLY filter tints the spinner's indeterminate drawable with the colorGreen900
        // resource.
        progressbar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorGreen900), PorterDuff.Mode.MULTIPLY);
    }

    private void getDataAndGenerateOnGoingView() {
        // Enqueuing returns immediately; the adapter and layout manager are attached only once the
        // response arrives.
        VolleySingleton.getInstance(getContext()).addToRequestQueue(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
              @Override
               public void onResponse(String response) {
                   try {
                       Gson gson = new Gson();
                       // Invalid or mismatched JSON throws here and skips the rest of the block,
                       // so no adapter is set and the toast below is shown instead.
                       ModelBrowseSeries modelData = gson.fromJson(response, ModelBrowseSeries.class);
                         adapter = new BrowseSeriesAdapter(context, modelData);
                         // Without this registration, taps on rows would not reach onItemClick.
                         adapter.setClickListener(OnGoingSeries.this);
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
                // Reached on transport or HTTP failure; nothing is retried here, and the list
                // stays empty.
                Toast.makeText(context, "Failed to Fetch Data! Try Later", Toast.LENGTH_SHORT).show();
             }
          }));


       }

    @Override
    public void onItemClick(View view, int position, String id) {
        // The name comes from the clicked row's txtSeriesName view and is trimmed; the id comes
        // from the adapter's callback argument.
        TextView seriesNameTextView = view.findViewById(R.id.txtSeriesName);
        String seriesName = seriesNameTextView.getText().toString().trim();
        Intent intent = new Intent(getContext(), SeriesDetails.class);
        intent.putExtra("SeriesName", seriesName);
        intent.putExtra("id", id);
        startActivity(intent);
        // showAd is called only after startActivity has been issued for the details screen.
        inter_google_to_facebook.showAd();
    }
}
