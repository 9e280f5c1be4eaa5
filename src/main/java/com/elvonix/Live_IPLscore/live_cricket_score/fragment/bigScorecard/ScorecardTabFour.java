/*
 * Fills one scorecard tab from the host BigScorecard's feed: onActivityCreated asks
 * RequestToServer to fetch the host's url with this fragment as callback, and onSuccessResponse
 * passes the body to setInfoToViews. That method parses with a Gson that uses MyDeserializer for
 * ModelFallOfWickets, takes the teams entry at index 3, and from it sets the batting and bowling
 * summaries, extras, total, run rate, fall of wickets, the batsman and bowler lists and the
 * yet-to-bat text. The response arrives after onCreateView has found every view it fills.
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

public class ScorecardTabFour extends Fragment implements VolleyCallBack {

    BigScorecard activity;
    BigScorecardAdapter adapter;

    TextView txtTeamOneBattingSummary, txtTeamTwoBowlingSummary, txtExtraRun, txtTotalRun, txtRunRate,
    txtBatsmanYetToBat, txtFallOfWickets;

    RelativeLayout layoutYetToBat;
    RecyclerView recyclerViewOfBatsman, recyclerViewOfBowler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BigScorecard or this cast throws ClassCastException; its url field is
        // what requestServerToGetInfo fetches.
        this.activity = (BigScorecard) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scorecard_tab_four, container, false);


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

        requestServerToGetInfo();
    }

    public void requestServerToGetInfo() {
        RequestToServer server = new RequestToServer(activity);
        // Makes this fragment the callback, so the fetched body reaches onSuccessResponse.
        server.setVolleyCallBackListener(this);
        server.getResponseFromServer(activity.url);
    }

    private void setInfoToViews(String jsonResponse) {
        // Zero-based, so the fourth entry is read; fewer than four teams entries makes get throw
        // IndexOutOfBoundsException.
        int teamFour = 3;

        // Gson hands every ModelFallOfWickets value in the body to MyDeserializer, including the
        // entries read from getFallOfWickets() below.
        Gson gson = new GsonBuilder().registerTypeAdapter(ModelFallOfWickets.class, new MyDeserializer<ModelFallOfWickets>()).create();

        ModelBigScoreCard model = gson.fromJson(jsonResponse, ModelBigScoreCard.class);
        ModelBigScoreCard.Scorecard.Teams teams = model.getScorecard().getTeams().get(teamFour);
        // Only the first fall-of-wickets entry is shown; an empty list throws here.
        ModelFallOfWickets modelFallOfWickets = teams.getFallOfWickets().get(0);

        getAndSetTeamsInfo(teams);
        getAndSetExtraRunInfo(teams);
        getAndSetFallOfWickets(modelFallOfWickets);

        // The field is reassigned below, so it ends up holding the bowler adapter while the
        // batsman RecyclerView keeps this one.
        adapter = new BigScorecardAdapter(activity, teams.getBatsmen());
        recyclerViewOfBatsman.setAdapter(adapter);
        recyclerViewOfBatsman.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewOfBatsman.setNestedScrollingEnabled(false);

        // The extra "bowler" argument is the only difference from the batsman adapter call above.
        adapter = new BigScorecardAdapter(activity, teams.getBowler(), "bowler");
        recyclerViewOfBowler.setAdapter(adapter);
        recyclerViewOfBowler.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewOfBowler.setNestedScrollingEnabled(false);

        String batsmanYetToBat = new BatsmanOutInfo().batsmanYetToBat(teams.getBatsmen());
        // An empty result hides the whole yet-to-bat layout rather than showing a blank line.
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

        // For name "A", score "180", wickets "6" and overs "20" this gives "A 180/6 ( 20 ) ".
        String battingTeamInfo = teamName + " " + score + "/" + wickets + " ( " + overs + " ) ";

        //All bowlers belong to one team, so the name is taken from index 0
        bowlingTeamName = (teams.getBowler().size() != 0) ? teams.getBowler().get(0).getTeamName() : null;

        // With no bowlers bowlingTeamName is null, and TextView.setText then shows empty text.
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

        // For lb "2", w "5", nb "1" and byes "0" this gives "Extras: lb - 2 w - 5 nb - 1 byes -
        // 0".
        String runInfo = "Extras: " + "lb - " + lb + " w - " + w + " nb - " + nb + " byes - " + byes;
        String totalRunInfo = "Total: " + score + "/" + wickets;
        String runRateInfo = "RR: " + runRate;

        txtExtraRun.setText(runInfo);
        txtTotalRun.setText(totalRunInfo);
        txtRunRate.setText(runRateInfo);
    }

    private void getAndSetFallOfWickets(ModelFallOfWickets modelFallOfWickets)
    {
        // Entries are appended back to back with no separator, so any spacing comes from each
        // entry's own text.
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
        // Sole path into setInfoToViews; parse or index errors there are not caught in this class.
        setInfoToViews(response);
    }
}
