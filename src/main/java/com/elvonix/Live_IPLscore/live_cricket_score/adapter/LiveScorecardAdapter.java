/*
 * Shows one innings' batting or bowling figures in a RecyclerView, with each row built from a
 * shared scorecard row layout. Which kind of figures a row shows depends on which constructor
 * built the adapter, since each fills only its own list and leaves the other null.
 * onBindViewHolder and getItemCount both check those lists for null to pick the batsman or bowler
 * branch, writing either player's stats into the same five columns.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelLiveScorecard;

import java.util.List;

public class LiveScorecardAdapter extends RecyclerView.Adapter<LiveScorecardAdapter.LiveScoreViewHolder> {

    /**
     * Built once from the constructor's context and reused by onCreateViewHolder for every row.
     */
    LayoutInflater inflater;
    Context context;
    /**
     * Set only by the two-argument constructor; null otherwise, which is what makes the binding
     * skip the batsman branch.
     */
    private List<ModelLiveScorecard.LiveBatsmanInfo> batsmanInfoList;
    /**
     * Set only by the three-argument constructor; null otherwise, so an adapter built for batsmen
     * never reaches the bowler branch.
     */
    private List<ModelLiveScorecard.LiveBowlerInfo> bowlerInfoList;

    public LiveScorecardAdapter(Context context, List<ModelLiveScorecard.LiveBatsmanInfo> batsmanInfoList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.batsmanInfoList = batsmanInfoList;
    }

    /**
     * Fills only the bowler list and leaves the batsman list null, so binding and counting follow
     * the bowler branch.
     */
    public LiveScorecardAdapter(Context context, List<ModelLiveScorecard.LiveBowlerInfo> bowlerInfoList, String listType) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.bowlerInfoList = bowlerInfoList;
    }


    @Override
    public LiveScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveScoreViewHolder(inflater.inflate(R.layout.single_row_big_scorecard, parent, false));
    }

    @Override
    public void onBindViewHolder(LiveScoreViewHolder holder, int position) {
        if (batsmanInfoList != null){

            // parseBoolean is true only for the text "true", ignoring case, and false for null or
            // anything else; an on-strike batsman is shown as his name plus " *".
            if (Boolean.parseBoolean(batsmanInfoList.get(position).getOnStrike())){
                String name = batsmanInfoList.get(position).getName();
                holder.txtBatsmanOrBowlerName.setText(name + " *");
            }else {
                holder.txtBatsmanOrBowlerName.setText(batsmanInfoList.get(position).getName());
            }

            // The batsman's runs, balls, fours, sixes and strike rate go into the five shared
            // columns in that order.
            holder.txtRunsOrOver.setText(batsmanInfoList.get(position).getRuns());
            holder.txtBallsOrMaiden.setText(batsmanInfoList.get(position).getBalls());
            holder.txtFoursOrRuns.setText(batsmanInfoList.get(position).getFours());
            holder.txtSixesOrWickets.setText(batsmanInfoList.get(position).getSixes());
            holder.txtStrikeRateOrEconomy.setText(batsmanInfoList.get(position).getStrikeRate());

        }

        if (bowlerInfoList != null){

            // The current bowler is marked the same way, with " *" after the name when the flag
            // parses as true.
            if (Boolean.parseBoolean(bowlerInfoList.get(position).getOnBowling())){
                String name = bowlerInfoList.get(position).getName();
                holder.txtBatsmanOrBowlerName.setText(name + " *");
            }else {
                holder.txtBatsmanOrBowlerName.setText(bowlerInfoList.get(position).getName());
            }

            // Bowler figures reuse the same columns in a different order: overs, maidens, runs,
            // wickets, economy.
            holder.txtRunsOrOver.setText(bowlerInfoList.get(position).getOvers());
            holder.txtBallsOrMaiden.setText(bowlerInfoList.get(position).getMaiden());
            holder.txtFoursOrRuns.setText(bowlerInfoList.get(position).getRuns());
            holder.txtSixesOrWickets.setText(bowlerInfoList.get(position).getWickets());
            holder.txtStrikeRateOrEconomy.setText(bowlerInfoList.get(position).getEconomy());
        }



    }

    @Override
    public int getItemCount() {
        // The batsman list is checked first; with neither list set the count is 0 and no rows are
        // bound.
        if (batsmanInfoList != null){
            return batsmanInfoList.size();
        }

        if (bowlerInfoList != null){
            return bowlerInfoList.size();
        }
        return 0;
    }

    class LiveScoreViewHolder extends RecyclerView.ViewHolder {

        TextView txtBatsmanOrBowlerName, txtRunsOrOver, txtBallsOrMaiden, txtFoursOrRuns
                , txtSixesOrWickets, txtStrikeRateOrEconomy, txtBatsmanOutInfo;

        public LiveScoreViewHolder(View itemView) {
            super(itemView);

            txtBatsmanOrBowlerName = itemView.findViewById(R.id.txtBatsmanOrBowlerName);
            txtRunsOrOver = itemView.findViewById(R.id.txtRunsOrOver);
            txtBallsOrMaiden = itemView.findViewById(R.id.txtBallsOrMaiden);
            txtFoursOrRuns = itemView.findViewById(R.id.txtFoursOrRuns);
            txtSixesOrWickets = itemView.findViewById(R.id.txtSixesOrWickets);
            txtStrikeRateOrEconomy = itemView.findViewById(R.id.txtStrikeRateOrEconomy);
            txtBatsmanOutInfo = itemView.findViewById(R.id.txtBatsmanOutInfo);

            // Neither binding branch writes a dismissal, so this view is hidden in every row when
            // the holder is created.
            txtBatsmanOutInfo.setVisibility(View.GONE);

        }
    }
}
