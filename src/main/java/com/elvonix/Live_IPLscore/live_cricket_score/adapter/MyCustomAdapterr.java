/*
 * Lists cricket matches as rows showing the tournament, both teams with their logos, match type,
 * venue with date and GMT time, and result. The constructor pulls the match list out of the
 * schedule of the model it is given, and every binding reads from that list. A ClickListener set
 * after construction gets each tapped row's view, position and match id.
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
import com.elvonix.Live_IPLscore.live_cricket_score.interfaces.ClickListener;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelLiveRecentAndUpcomingMatches;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.MyResourceManager;

import java.util.List;

public class MyCustomAdapterr extends RecyclerView.Adapter<MyCustomAdapterr.MyViewHolder> {

    /**
     * Stays null until setClickListener is called; onClick checks it at tap time, so the listener
     * can be set before or after rows appear.
     */
    ClickListener clickListener;
    LayoutInflater inflater;
    Context context;
    List<ModelLiveRecentAndUpcomingMatches.Matches> list;

    ModelLiveRecentAndUpcomingMatches modelLiveRecentAndUpcomingMatches;

    /**
     * The model must have a non-null schedule, or the getMatches() call throws a
     * NullPointerException here.
     */
    public MyCustomAdapterr(Context context, ModelLiveRecentAndUpcomingMatches modelLiveRecentAndUpcomingMatches) {

        inflater = LayoutInflater.from(context);

        this.context = context;
        this.modelLiveRecentAndUpcomingMatches = modelLiveRecentAndUpcomingMatches;

        // The match list is read once here; getItemCount and every binding use this reference.
        list = modelLiveRecentAndUpcomingMatches.getSchedule().getMatches();

    }

    public void setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.single_row_match_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.txtTournamentName.setText(list.get(position).getTournamentName());
        holder.txtTeamOneName.setText(list.get(position).getTeam1());
        holder.txtTeamTwoName.setText(list.get(position).getTeam2());
        holder.txtMatchType.setText(list.get(position).getDescription());

        String location = list.get(position).getLocation();
        String date = list.get(position).getDate();
        String gmt = list.get(position).getGMTTime();
        // The three values are stacked on separate lines; location "L", date "D" and time "T" give
        // "L\nDate: D\nGMT: T", and a null value appears as the text "null".
        holder.txtMatchLocationDataTime.setText( location + "\n" + "Date: " + date + "\n" + "GMT: " + gmt);

        holder.txtMatchResult.setText(list.get(position).getResult());

        // Each team id is turned into a drawable by MyResourceManager, and that resource id is set
        // as the logo image.
        holder.imgTeamOne.setImageResource(MyResourceManager.getResource(list.get(position).getTeamId1()));
        holder.imgTeamTwo.setImageResource(MyResourceManager.getResource(list.get(position).getTeamId2()));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView txtTournamentName ,txtTeamOneName, txtMatchType, txtMatchLocationDataTime, txtTeamTwoName, txtMatchResult;
        ImageView imgTeamOne, imgTeamTwo;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtTournamentName = itemView.findViewById(R.id.txtTournamentName);
            txtTeamOneName = itemView.findViewById(R.id.txtTeamOneName);
            txtMatchType = itemView.findViewById(R.id.txtMatchType);
            txtMatchLocationDataTime = itemView.findViewById(R.id.txtMatchLocationDataTime);
            txtTeamTwoName = itemView.findViewById(R.id.txtTeamTwoName);
            txtMatchResult = itemView.findViewById(R.id.txtMatchResult);

            imgTeamOne = itemView.findViewById(R.id.imgTeamOne);
            imgTeamTwo = itemView.findViewById(R.id.imgTeamTwo);

            // The holder registers itself once when created, not on each bind; the row it refers
            // to is looked up from the adapter position when the click happens.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int adapterPosition = getAdapterPosition();
            // Clicks are ignored until a listener is set, and while the row has no position. The
            // listener gets the view, the position and that row's match id.
            if (clickListener != null && adapterPosition != RecyclerView.NO_POSITION){
                clickListener.onItemClick(v, adapterPosition, list.get(adapterPosition).getId());
            }
        }
    }

}
