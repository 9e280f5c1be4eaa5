/*
 * Shows TrendingApp entries in whatever row layout the caller passes, and that layout must contain
 * app_icon and app_name views. Each bind sets the name and clears the icon. It then queues a
 * Volley ImageRequest for the icon url and sets a click listener that opens the app's link with
 * ACTION_VIEW.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.start;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.VolleySingleton;

import java.util.List;

/**
 * One card per app: the icon, fetched through Volley, and the name. A tap opens the app's link.
 */
public class TrendingAppAdapter extends RecyclerView.Adapter<TrendingAppAdapter.AppViewHolder> {

    private Context context;
    private List<TrendingApp> apps;
    /**
     * A layout resource id, so one adapter can serve different row designs as long as each
     * contains both view ids.
     */
    private int layoutId;

    public TrendingAppAdapter(Context context, List<TrendingApp> apps, int layoutId) {
        this.context = context;
        this.apps = apps;
        this.layoutId = layoutId;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, int position) {
        final TrendingApp app = apps.get(position);
        holder.name.setText(app.getName());
        // Clearing first keeps a recycled row from showing the previous app's icon while the new
        // one loads.
        holder.icon.setImageDrawable(null);
        // A new request is queued on every bind, rebinds of the same row included. Max width and
        // height of 0 mean no downscaling. With a null error listener, a failed load leaves the
        // icon empty.
        VolleySingleton.getInstance(context.getApplicationContext()).addToRequestQueue(new ImageRequest(app.getIconUrl(),
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap bitmap) {
                        holder.icon.setImageBitmap(bitmap);
                    }
                }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is parsed as stored. ACTION_VIEW lets the system choose which app
                // handles it.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Holds the icon and name views, found once per inflated row.
     */
    class AppViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;

        public AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
        }
    }
}
