/*
 * Lists live commentary lines in a RecyclerView, one text row per commentary entry, inflated from
 * a single-line commentary layout. Each row shows only the comment text of the entry at its
 * position.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelLiveCommentary;

import java.util.List;

public class LiveScorecardCommentaryAdapter extends RecyclerView.Adapter<LiveScorecardCommentaryAdapter.CommentaryViewHolder> {

    LayoutInflater inflater;
    Context context;
    /**
     * Used as given; getItemCount calls size() on it without a null check, so the constructor must
     * get a non-null list.
     */
    List<ModelLiveCommentary.ScorecardCommentary.Commentary.LiveCommentary> list;

    public LiveScorecardCommentaryAdapter(Context context, List<ModelLiveCommentary.ScorecardCommentary.Commentary.LiveCommentary> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public LiveScorecardCommentaryAdapter.CommentaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentaryViewHolder(inflater.inflate(R.layout.single_row_live_commentary, parent, false));
    }

    @Override
    public void onBindViewHolder(LiveScorecardCommentaryAdapter.CommentaryViewHolder holder, int position) {
        // Only the comment text is shown; the entry's other fields are not read here.
        holder.txtLiveCommentary.setText(list.get(position).getComment());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CommentaryViewHolder extends RecyclerView.ViewHolder {

        TextView txtLiveCommentary;

        public CommentaryViewHolder(View itemView) {
            super(itemView);

            txtLiveCommentary = itemView.findViewById(R.id.txtLiveCommentary);
        }
    }
}
