/*
 * Shows a player rankings table in a RecyclerView, one row per player with rank, name, points and
 * a team flag image. The rows are bound straight from the player list passed to the constructor,
 * and the flag comes from MyResourceManager looking up the player's team id.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelPlayerRankings;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.MyResourceManager;

import java.util.List;

public class PlayerRankingsAdapter extends RecyclerView.Adapter<PlayerRankingsAdapter.PlayerRankingsViewHolder> {

    private Context context;
    /**
     * Used as given and never checked for null; getItemCount calls size() on it directly.
     */
    private List<ModelPlayerRankings.Categories.Rankings.Players> playerList;
    LayoutInflater inflater;

    public PlayerRankingsAdapter(Context context, List<ModelPlayerRankings.Categories.Rankings.Players> playerList) {
        this.context = context;
        this.playerList = playerList;

        // Built once here and reused for every row that onCreateViewHolder inflates.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public PlayerRankingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayerRankingsViewHolder(inflater.inflate(R.layout.single_row_player_rankings, parent, false));
    }

    @Override
    public void onBindViewHolder(PlayerRankingsViewHolder holder, int position) {
        // Rank, name and points are written as they arrive from the model, without formatting or
        // conversion.
        holder.txtPlayerRank.setText(playerList.get(position).getRank());
        holder.txtPlayerName.setText(playerList.get(position).getName());
        holder.txtPlayerPoints.setText(playerList.get(position).getPoints());

        // The player's team id is mapped by MyResourceManager to a drawable resource id, and that
        // image is shown as the row's flag.
        holder.imgPlayerRankCountry.setImageResource(MyResourceManager.getResource(playerList.get(position).getTeamId()));
    }

    @Override
    public int getItemCount() {
        return playerList.size();
    }

    /**
     * Holds the row's views, looked up once when the holder is created so that binding only sets
     * their contents.
     */
    class PlayerRankingsViewHolder extends RecyclerView.ViewHolder {

        TextView txtPlayerRank, txtPlayerName, txtPlayerPoints;
        ImageView imgPlayerRankCountry;

        public PlayerRankingsViewHolder(View itemView) {
            super(itemView);

            txtPlayerRank = itemView.findViewById(R.id.txtPlayerRank);
            txtPlayerName = itemView.findViewById(R.id.txtPlayerName);
            txtPlayerPoints = itemView.findViewById(R.id.txtPlayerPoints);
            imgPlayerRankCountry = itemView.findViewById(R.id.imgPlayerRankCountry);

        }
    }

}
