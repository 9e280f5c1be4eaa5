/*
 * Binds one innings' batsmen or bowlers from ModelBigScoreCard into rows of a single shared
 * layout. The mode is fixed at construction: the two-argument constructor sets only batsmen, and
 * the three-argument one sets only bowlers. onBindViewHolder and getItemCount both branch on
 * whether batsmen is null. Each TextView holds a batting value or a bowling value depending on the
 * mode, and the out-info view shows only in batting mode.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelBigScoreCard.Scorecard.Teams;

import java.util.List;

/**
 * Full scorecard rows, batting or bowling as the constructor decides, like LiveScorecardAdapter;
 * batting rows also show how the batsman got out.
 */
public class BigScorecardAdapter extends RecyclerView.Adapter<BigScorecardAdapter.ScoreViewHolder> {

    LayoutInflater inflater;
    private List<Teams.Batsman> batsmen;
    private List<Teams.Bowler> bowlers;

    /**
     * Batting mode, with bowlers left null. The list must be non-null: a null value would send
     * both branching methods to the unset bowlers list.
     */
    public BigScorecardAdapter(Context context, List<Teams.Batsman> batsmen) {
        inflater = LayoutInflater.from(context);
        this.batsmen = batsmen;
    }

    /**
     * The String argument only tells this constructor apart from the batsman one.
     */
    public BigScorecardAdapter(Context context, List<Teams.Bowler> bowlers, String listType) {
        inflater = LayoutInflater.from(context);
        this.bowlers = bowlers;
    }

    @Override
    public ScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the row itself while parent still supplies
        // the layout params.
        return new ScoreViewHolder(inflater.inflate(R.layout.single_row_big_scorecard, parent, false));
    }

    @Override
    public void onBindViewHolder(ScoreViewHolder holder, int position) {
        // A null batsmen list is the only thing that marks bowling mode.
        if (batsmen != null) {
            Teams.Batsman batsman = batsmen.get(position);
            holder.txtBatsmanOrBowlerName.setText(batsman.getName());
            // Every value is a String from the feed, so setText takes it as text. An int passed
            // here would be read as a resource id.
            holder.txtRunsOrOver.setText(batsman.getRuns());
            holder.txtBallsOrMaiden.setText(batsman.getBalls());
            holder.txtFoursOrRuns.setText(batsman.getFours());
            holder.txtSixesOrWickets.setText(batsman.getSixes());
            holder.txtStrikeRateOrEconomy.setText(batsman.getStrikeRate());
            holder.txtBatsmanOutInfo.setText(batsman.getOutInfo());
            // Bowling rows hide this view in the same layout, so batting rows set it visible
            // explicitly.
            holder.txtBatsmanOutInfo.setVisibility(View.VISIBLE);
        } else {
            Teams.Bowler bowler = bowlers.get(position);
            holder.txtBatsmanOrBowlerName.setText(bowler.getName());
            // In bowling mode, overs, maidens, runs, wickets and economy fill the slots that
            // batting uses for runs, balls, fours, sixes and strike rate.
            holder.txtRunsOrOver.setText(bowler.getOvers());
            holder.txtBallsOrMaiden.setText(bowler.getMaiden());
            holder.txtFoursOrRuns.setText(bowler.getRuns());
            holder.txtSixesOrWickets.setText(bowler.getWickets());
            holder.txtStrikeRateOrEconomy.setText(bowler.getEconomy());
            holder.txtBatsmanOutInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // For example, an innings list of 11 batsmen gives 11 rows in batting mode. In bowling
        // mode the count is the size of the bowler list.
        return batsmen != null ? batsmen.size() : bowlers.size();
    }

    /**
     * Looks up the seven views once per inflated row, so binding makes no findViewById calls.
     */
    class ScoreViewHolder extends RecyclerView.ViewHolder {

        TextView txtBatsmanOrBowlerName, txtRunsOrOver, txtBallsOrMaiden, txtFoursOrRuns,
                txtSixesOrWickets, txtStrikeRateOrEconomy, txtBatsmanOutInfo;

        public ScoreViewHolder(View itemView) {
            super(itemView);
            txtBatsmanOrBowlerName = itemView.findViewById(R.id.txtBatsmanOrBowlerName);
            txtRunsOrOver = itemView.findViewById(R.id.txtRunsOrOver);
            txtBallsOrMaiden = itemView.findViewById(R.id.txtBallsOrMaiden);
            txtFoursOrRuns = itemView.findViewById(R.id.txtFoursOrRuns);
            txtSixesOrWickets = itemView.findViewById(R.id.txtSixesOrWickets);
            txtStrikeRateOrEconomy = itemView.findViewById(R.id.txtStrikeRateOrEconomy);
            txtBatsmanOutInfo = itemView.findViewById(R.id.txtBatsmanOutInfo);
        }
    }
}
