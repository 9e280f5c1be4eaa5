/*
 * Fills the first scorecard tab: after the host activity is created, a RequestToServer fetches the
 * host BigScorecard's url and calls back onSuccessResponse, which hands the body to
 * setInfoToViews. There the body is parsed with MyDeserializer registered for ModelFallOfWickets,
 * the teams entry at index 0 is taken, and its data fills the batting and bowling summaries,
 * extras, total, run rate, fall of wickets, two RecyclerViews and the yet-to-bat text. Views found
 * in onCreateView are written only from that callback, which comes after they exist.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.fragment.bigScorecard;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public class ScorecardTabOne extends Fragment implements VolleyCallBack {

    BigScorecard activity;
    BigScorecardAdapter adapter;

    LinearLayout progressbarLayout;

    RecyclerView recyclerViewOfBatsman, recyclerViewOfBowler;

    TextView txtTeamOneBattingSummary, txtTeamTwoBowlingSummary, txtExtraRun, txtTotalRun, txtRunRate,
    txtBatsmanYetToBat, txtFallOfWickets;

    RelativeLayout layoutYetToBat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a BigScorecard host; any other activity makes this cast throw, and the host's url
        // is what gets fetched.
        this.activity = (BigScorecard) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scorecard_tab_one, container, false);

        txtTeamOneBattingSummary = view.findViewById(R.id.txtTeamOneBattingSummary);
        txtTeamTwoBowlingSummary = view.findViewById(R.id.txtTeamTwoBowlingSummary);
        txtExtraRun = view.findViewById(R.id.txtExtraRun);
        txtTotalRun = view.findViewById(R.id.txtTotalRun);
        txtRunRate = view.findViewById(R.id.txtRunRate);
        layoutYetToBat = view.findViewById(R.id.layoutYetToBat);
        txtBatsmanYetToBat = view.findViewById(R.id.txtBatsmanYetToBat);
        txtFallOfWickets = view.findViewById(R.id.txtFallOfWickets);

        recyclerViewOfBatsman = view.findViewById(R.id.list_batsman_details_score);
        recyclerViewOfBowler = view.findViewById(R.id.list_bowling_details);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Started here, after onCreateView, so the views setInfoToViews writes are already found.
        requestServerToGetInfo();
    }

    private  void  setProgressBarBackgroundColor(View view)
    {
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorGreen900),
                PorterDuff.Mode.MULTIPLY);
    }

    public void requestServerToGetInfo() {
        RequestToServer server = new RequestToServer(activity);
        // Registers this fragment so the fetched body comes back through onSuccessResponse.
        server.setVolleyCallBackListener(this);
        server.getResponseFromServer(activity.url);
    }

    private void setInfoToViews(String jsonResponse) {

        // The registered MyDeserializer builds every ModelFallOfWickets Gson meets while parsing
        // ModelBigScoreCard.
        Gson gson = new GsonBuilder().registerTypeAdapter(ModelFallOfWickets.class, new MyDeserializer<ModelFallOfWickets>()).create();
        ModelBigScoreCard model = gson.fromJson(jsonResponse, ModelBigScoreCard.class);
        // Index 0 is the first teams entry; an empty teams list throws IndexOutOfBoundsException.
        ModelBigScoreCard.Scorecard.Teams teams = model.getScorecard().getTeams().get(0);

        // Only the first fall-of-wickets entry is displayed; an empty list throws.
        ModelFallOfWickets modelFallOfWickets = teams.getFallOfWickets().get(0);

        getAndSetTeamsInfo(teams);
        getAndSetExtraRunInfo(teams);
        getAndSetFallOfWickets(modelFallOfWickets);

        adapter = new BigScorecardAdapter(activity, teams.getBatsmen());
        recyclerViewOfBatsman.setAdapter(adapter);
        recyclerViewOfBatsman.setLayoutManager(new LinearLayoutManager(activity));
        // Disabled so this list does not run its own nested scrolling.
        recyclerViewOfBatsman.setNestedScrollingEnabled(false);

        // Reuses the adapter field, which afterwards refers to the bowler adapter; the "bowler"
        // argument is what sets this call apart from the batsman one.
        adapter = new BigScorecardAdapter(activity, teams.getBowler(), "bowler");
        recyclerViewOfBowler.setAdapter(adapter);
        recyclerViewOfBowler.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewOfBowler.setNestedScrollingEnabled(false);

        String batsmanYetToBat = new BatsmanOutInfo().batsmanYetToBat(teams.getBatsmen());
        // An empty string hides layoutYetToBat entirely instead of leaving a blank row.
        if (!batsmanYetToBat.isEmpty()) {
            //Setting Yet To Bat...
            txtBatsmanYetToBat.setText(batsmanYetToBat);
        } else {
            //Hiding Yet To Bat...
            layoutYetToBat.setVisibility(View.GONE);
        }

        BatsmanOutInfo batsmanOutInfo = new BatsmanOutInfo();
        batsmanOutInfo.rearrangeBatsmanListSize(teams.getBatsmen());
    }

    private void getAndSetTeamsInfo(ModelBigScoreCard.Scorecard.Teams teams) {
        String teamName;
        String score, wickets, overs, bowlingTeamName;

        //Getting Team
        teamName = teams.getName();
        score = teams.getScore();
        wickets = teams.getWickets();
        overs = teams.getOvers();

        // Name "B", score "95", wickets "3" and overs "12.4" give "B 95/3 ( 12.4 ) ".
        String battingTeamInfo = teamName + " " + score + "/" + wickets + " ( " + overs + " ) ";

        //All bowlers belong to one team, so the name is taken from index 0
        bowlingTeamName = (teams.getBowler().size() != 0) ? teams.getBowler().get(0).getTeamName() : null;

        // The bowling line is null, so it shows empty, when the bowler list is empty.
        txtTeamOneBattingSummary.setText(battingTeamInfo);
        txtTeamTwoBowlingSummary.setText(bowlingTeamName);

    }

    private void getAndSetExtraRunInfo(ModelBigScoreCard.Scorecard.Teams teams) {
        String lb, w, nb, byes, score, wickets, runRate;

        lb = teams.getlByes();
        w = teams.getWides();
        nb = teams.getNoballs();
        byes = teams.getByes();

        score = teams.getScore();
        wickets = teams.getWickets();
        runRate = teams.getRunRate();

        // lb "1", w "3", nb "0" and byes "4" give "Extras: lb - 1 w - 3 nb - 0 byes - 4".
        String runInfo = "Extras: " + "lb - " + lb + " w - " + w + " nb - " + nb + " byes - " + byes;
        String totalRunInfo = "Total: " + score + "/" + wickets;
        String runRateInfo = "RR: " + runRate;

        txtExtraRun.setText(runInfo);
        txtTotalRun.setText(totalRunInfo);
        txtRunRate.setText(runRateInfo);
    }

    private void getAndSetFallOfWickets(ModelFallOfWickets modelFallOfWickets)
    {
        // Joins every entry with nothing between them; the shown spacing is whatever each entry's
        // text contains.
        int size = modelFallOfWickets.getTotalFallOfWickets().size();
        StringBuilder  builder = new StringBuilder();

        for (int track = 0; track < size; track++)
        {
            builder.append(modelFallOfWickets.getTotalFallOfWickets().get(track));
        }

        txtFallOfWickets.setText(builder.toString());
    }

    @Override
    public void onSuccessResponse(String response) {
        // Parsing and filling run directly in this callback, with no exception handling around
        // them.
        setInfoToViews(response);
    }
}
