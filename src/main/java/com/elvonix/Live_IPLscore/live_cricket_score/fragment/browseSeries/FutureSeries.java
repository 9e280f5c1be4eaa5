/*
 * Shows the list of upcoming tournaments in a fragment. After the view is built, onActivityCreated
 * shows the progress layout and queues one GET on the shared Volley queue. The response is parsed
 * with Gson into a ModelBrowseSeries and handed to a new BrowseSeriesAdapter on the RecyclerView.
 * The fragment registers itself as the adapter's ClickListener, so a tapped row comes back to
 * onItemClick, which opens SeriesDetails and then calls showAd. Call order matters: onCreate sets
 * context before onCreateView builds the ad helper with it, and the view fields must exist before
 * the request is sent.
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

public class FutureSeries extends Fragment implements ClickListener {
    /**
     * Feed query for the tournament list, filtered to the upcoming status; the two sibling
     * fragments differ from this one mainly in this filter and in their layout ids.
     */
    private String url = "http://www.totalcricinfo.com/cricket/getFeed?type=tournamentlist&status=upcoming";
    RecyclerView recyclerView;
BrowseSeriesAdapter adapter;
LinearLayout progressbarLayout;
    /**
     * Host context used for the adapter, the layout manager, the ad helper and the toasts;
     * whatever the constructor stored here is replaced in onCreate.
     */
    public Context  context;
    Inter_Google_to_Facebook inter_google_to_facebook;

    /**
     * The context stored here is overwritten by onCreate, so both constructors end up holding the
     * same host context.
     */
    public FutureSeries(Context context){
        this.context = context;
    }

    public FutureSeries() {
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
        View view = inflater.inflate(R.layout.fragment_future_series,container,false);

        progressbarLayout = view.findViewById(R.id.progressBarLayout);
        setProgressBarBackgroundColor(view);
        recyclerView = view.findViewById(R.id.list_future_series);
        // Relies on context having been set by onCreate, which the framework calls before
        // onCreateView.
        inter_google_to_facebook= new Inter_Google_to_Facebook(context);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The progress layout is shown before the request is queued, and only a parsed response
        // hides it again; on either failure path it stays visible next to the toast.
        progressbarLayout.setVisibility(LinearLayout.VISIBLE);
        getDataAndGenerateFutureView();
    }
    /**
     * This Method is used to change progress bar indeterminate color
     */
    private void setProgressBarBackgroundColor(View view) {
        ProgressBar progressbar = view.findViewById(R.id.progressBar);
        progressbar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorGreen900), PorterDuff.Mode.MULTIPLY);
    }

    private void getDataAndGenerateFutureView() {
        // The request runs asynchronously, so this method returns at once and the list is filled
        // later in the listener.
        VolleySingleton.getInstance(getContext()).addToRequestQueue(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    // A body that does not fit ModelBrowseSeries makes Gson throw; that exception,
                    // or one from building the adapter, is caught below and shown as a toast
                    // instead of the list.
                    ModelBrowseSeries modelData = gson.fromJson(response, ModelBrowseSeries.class);
                     adapter= new BrowseSeriesAdapter(context, modelData);
                     // Sends row taps from the adapter back to onItemClick on this fragment.
                     adapter.setClickListener(FutureSeries.this);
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
                // Network and HTTP errors reported by Volley arrive here; the list and the
                // progress layout are left unchanged.
                Toast.makeText(context, "Failed to Fetch Data! Try Later", Toast.LENGTH_SHORT).show();
            }
        }));

    }

    @Override
    public void onItemClick(View view, int position, String id) {
        // The series name is read from the tapped row's text view rather than from the model and
        // is trimmed, while id is the value the adapter passes in.
        TextView seriesNameTextView = view.findViewById(R.id.txtSeriesName);
        String seriesName = seriesNameTextView.getText().toString().trim();
        Intent intent = new Intent(getContext(), SeriesDetails.class);
        intent.putExtra("SeriesName", seriesName);
        intent.putExtra("id", id);
        startActivity(intent);
        // startActivity has already been called when the ad helper is invoked.
        inter_google_to_facebook.showAd();
    }
}
