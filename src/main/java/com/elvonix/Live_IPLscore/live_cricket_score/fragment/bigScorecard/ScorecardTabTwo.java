/*
 * Fills the scorecard tab for the second team entry of a response fetched from the host activity's
 * URL. onCreate keeps the host activity, onCreateView binds the views, and onActivityCreated sends
 * the request with this fragment registered for the reply. onSuccessResponse passes the JSON to
 * setInfoToViews, which parses it with a Gson instance that uses a custom fall-of-wickets
 * deserializer. It then splits the work among helpers for the team summary, the extras and totals,
 * and the fall of wickets, and sets up the batting and bowling lists.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.fragment.bigScorecard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.activity.BigScorecard;
import com.elvonix.Live_IPLscore.live_cricket_score.adapter.BigScorecardAdapter;
import com.elvonix.Live_IPLscore.live_cricket_score.interfaces.VolleyCallBack;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelBigScoreCard;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelFallOfWickets;
import com.elvonix.Live_IPLscore.live_cricket_score.networkCalls.RequestToServer;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.BatsmanOutInfo;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.MyDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ScorecardTabTwo extends Fragment implements VolleyCallBack {

    /**
     * BigScorecard host whose url field is fetched, also used as the context for the request,
     * adapters and layout managers.
     */
    BigScorecard activity;
    TextView txtTeamOneBattingSummary, txtTeamTwoBowlingSummary, txtExtraRun, txtRunRate, txtTotalRun,
            txtBatsmanYetToBat, txtFallOfWickets;
    RecyclerView recyclerViewOfBatsman, recyclerViewOfBowler;
    RelativeLayout layoutYetToBat;
    /**
     * Reassigned in setInfoToViews, so it ends up holding the bowler adapter while the batsman
     * list keeps its own.
     */
    BigScorecardAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException unless the hosting activity is a BigScorecard.
        activity = (BigScorecard) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_scorecard_tab_two, container, false);

        txtTeamOneBattingSummary = rootView.findViewById(R.id.txtTeamOneBattingSummary);
        txtTeamTwoBowlingSummary = rootView.findViewById(R.id.txtTeamTwoBowlingSummary);
        txtExtraRun = rootView.findViewById(R.id.txtExtraRun);
        txtTotalRun = rootView.findViewById(R.id.txtTotalRun);
        txtRunRate = rootView.findViewById(R.id.txtRunRate);

        layoutYetToBat = rootView.findViewById(R.id.layoutYetToBat);
        txtBatsmanYetToBat = rootView.findViewById(R.id.txtBatsmanYetToBat);

        txtFallOfWickets = rootView.findViewById(R.id.txtFallOfWickets);
        recyclerViewOfBatsman = rootView.findViewById(R.id.list_batsman_details_score);
        recyclerViewOfBowler = rootView.findViewById(R.id.list_bowling_details);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Sent at this point so the view fields are already set when the response is handled.
        requestServerToGetInfo();


    }

    public void requestServerToGetInfo() {
        RequestToServer reqToServer = new RequestToServer(activity);
        // This fragment's onSuccessResponse receives the server's string result.
        reqToServer.setVolleyCallBackListener(this);
        reqToServer.getResponseFromServer(activity.url);
    }

    private void setInfoToViews(String response) {

        GsonBuilder builder = new GsonBuilder();

        /*To deserialize the list which has different type of objects*/
        builder.registerTypeAdapter(ModelFallOfWickets.class, new MyDeserializer());

        Gson gson = builder.create();

        ModelBigScoreCard modelBigScoreCard = gson.fromJson(response, ModelBigScoreCard.class);

        // Index 1 selects the second team entry, so fewer than two teams makes List.get throw
        // IndexOutOfBoundsException.
        ModelBigScoreCard.Scorecard.Teams teams = modelBigScoreCard.getScorecard().getTeams().get(1);

        // Uses just the first fall-of-wickets element, which must exist or get(0) throws.
        ModelFallOfWickets fallOfWickets = teams.getFallOfWickets().get(0);

        getAndSetTeamsInfo(teams);

        getAndSetExtraRunInfo(teams);

        getAndSetFallOfWickets(fallOfWickets);

        adapter = new BigScorecardAdapter(activity, teams.getBatsmen());

        recyclerViewOfBatsman.setAdapter(adapter);

        recyclerViewOfBatsman.setLayoutManager(new LinearLayoutManager(activity));

        // With nested scrolling off, the list scrolls along with its parent scroll container.
        recyclerViewOfBatsman.setNestedScrollingEnabled(false);

        adapter = new BigScorecardAdapter(activity, teams.getBowler(), "bowler");
        recyclerViewOfBowler.setAdapter(adapter);

        recyclerViewOfBowler.setLayoutManager(new LinearLayoutManager(activity));

        recyclerViewOfBowler.setNestedScrollingEnabled(false);

        String batsmanYetToBat = new BatsmanOutInfo().batsmanYetToBat(teams.getBatsmen());

        // When no batsman is left to bat, the enclosing layout is set to GONE rather than showing
        // an empty label.
        if (!batsmanYetToBat.isEmpty())
            txtBatsmanYetToBat.setText(batsmanYetToBat);

        else
            layoutYetToBat.setVisibility(View.GONE);

        // Called last, after the yet-to-bat text is already built from the unchanged list.
        new BatsmanOutInfo().rearrangeBatsmanListSize(teams.getBatsmen());

    }

    private void getAndSetTeamsInfo(ModelBigScoreCard.Scorecard.Teams teams) {
        String battingTeamInfo, bowlingTeamName;
        // For example, name X with score 120, wickets 6 and overs 18.3 gives "X 120/6 ( 18.3 ) ".
        battingTeamInfo = teams.getName() + " " + teams.getScore() + "/" + teams.getWickets() + " ( " + teams.getOvers() + " ) ";
        // With no bowler entries the bowling label gets null, because the team name is only
        // available from the first bowler.
        if (teams.getBowler().size() != 0) {
            ModelBigScoreCard.Scorecard.Teams.Bowler bowler = teams.getBowler().get(0);
            bowlingTeamName = bowler.getTeamName();
        } else
            bowlingTeamName = null;

        txtTeamOneBattingSummary.setText(battingTeamInfo);
        txtTeamTwoBowlingSummary.setText(bowlingTeamName);
    }

    private void getAndSetExtraRunInfo(ModelBigScoreCard.Scorecard.Teams teams) {
        String runInfo, totalRunInfo, runRateInfo;
        // Leg byes 1, wides 3, no-balls 0 and byes 4 give "Extras: lb - 1 w - 3 nb - 0 byes - 4".
        runInfo = "Extras: " + "lb - " + teams.getlByes() + " w - " + teams.getWides() + " nb - " + teams.getNoballs() + " byes - " + teams.getByes();

        totalRunInfo = "Total: " + teams.getScore() + "/" + teams.getWickets();

        runRateInfo = "RR: " + teams.getRunRate();

        txtExtraRun.setText(runInfo);
        txtTotalRun.setText(totalRunInfo);
        txtRunRate.setText(runRateInfo);
    }

    private void getAndSetFallOfWickets(ModelFallOfWickets modelFallOfWickets) {
        int size = modelFallOfWickets.getTotalFallOfWickets().size();

        StringBuilder builder = new StringBuilder();
        // Each entry's string form is joined with no separator into one line for the label.
        for (int i = 0; i < size; i++)
            builder.append(modelFallOfWickets.getTotalFallOfWickets().get(i));

        txtFallOfWickets.setText(builder.toString());

    }


    @Override
    public void onSuccessResponse(String result) {
        // Parsing and view updates run directly on the delivered result.
        setInfoToViews(result);
    }
}
