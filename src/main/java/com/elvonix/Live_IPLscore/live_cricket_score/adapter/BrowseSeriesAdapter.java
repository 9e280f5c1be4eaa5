/*
 * Lists series names from ModelBrowseSeries and reports taps through a ClickListener. The
 * constructor keeps the model's tournaments list. Each view holder registers itself as its row's
 * click handler and passes the row view, the current adapter position and that series' id to the
 * listener stored by setClickListener.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.interfaces.ClickListener;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelBrowseSeries;

import java.util.List;

/**
 * One row per series; a tap passes the series id to the listener.
 */
public class BrowseSeriesAdapter extends RecyclerView.Adapter<BrowseSeriesAdapter.SeriesViewHolder> {

    ClickListener clickListener;
    LayoutInflater inflater;
    List<ModelBrowseSeries.Series> list;

    public BrowseSeriesAdapter(Context context, ModelBrowseSeries modelBrowseSeries) {
        inflater = LayoutInflater.from(context);
        // The model must hold a non-null tournaments list, since getItemCount reads its size.
        list = modelBrowseSeries.getTournaments();
    }

    /**
     * Can be called after rows exist. Taps made before a listener is set are ignored.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeriesViewHolder(inflater.inflate(R.layout.single_row_series_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SeriesViewHolder holder, int position) {
        holder.txtSeriesName.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class SeriesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtSeriesName;

        public SeriesViewHolder(View itemView) {
            super(itemView);
            txtSeriesName = itemView.findViewById(R.id.txtSeriesName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, not captured at bind time, so it stays correct
            // after inserts or removals. NO_POSITION covers a row that is being removed or is not
            // yet laid out.
            int adapterPosition = getAdapterPosition();
            if (clickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(v, adapterPosition, list.get(adapterPosition).getId());
            }
        }
    }
}
