/*
 * Shows one live cricket match: onCreate builds the feed URL from the "id" extra and calls
 * getLiveScores. A response containing "batsman" is parsed into ModelLiveScorecard and shown as a
 * two-tab pager (scores, commentary) with an options menu; any other response shows a pre-match
 * panel with the toss text. A Timer started in onResume refreshes every 30 seconds and is
 * cancelled in onPause. Once loadMenu is true, refreshes go through RequestToServer, whose
 * callback reaches update, which rewrites the result line and asks both tab fragments to reload.
 * The banner ad is rebuilt whenever the orientation changes.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elvonix.Live_IPLscore.live_cricket_score.Adshelper.BannerAds;
import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.adapter.BrowseAndRatingsPagerAdapter;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.liveScorecard.LiveCommentary;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.liveScorecard.LiveScores;
import com.elvonix.Live_IPLscore.live_cricket_score.interfaces.VolleyCallBack;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelLiveScorecard;
import com.elvonix.Live_IPLscore.live_cricket_score.networkCalls.RequestToServer;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.CustomProgressDialog;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.VolleySingleton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page listener is used only to remember the selected tab, and VolleyCallBack lets
 * RequestToServer hand refreshed feeds back to onSuccessResponse and onErrorResponse.
 */
public class LiveScorecard extends AppCompatActivity implements
        ViewPager.OnPageChangeListener, VolleyCallBack {

    Toolbar mToolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Both come from the launching Intent; id goes into urlScore and, with matchName, is forwarded
     * to BigScorecard.
     */
    String id, matchName;
    /**
     * Number of entries in the teams list from the last scorecard response to getLiveScores;
     * update does not change it. It is passed to BigScorecard as "teamSize".
     */
    int teamSizeForBigScoreActivity;
    /**
     * loadData stays false until the first onPause and is never reset, so every later onResume
     * fetches again. loadMenu is true only while the latest getLiveScores response held a
     * scorecard; it decides both the menu and which fetch path AutoRefresh takes.
     */
    boolean loadData=false, loadMenu=false;
    /**
     * Built once in onCreate; every fetch path (getLiveScores, the refresh item, AutoRefresh)
     * reads it.
     */
    public String urlScore;
    LinearLayout progressbarLayout, beforeStartLayout;
    TextView txtLiveResult;
    /**
     * Null whenever no refresh is scheduled; onResume relies on this to avoid starting a second
     * timer.
     */
    Timer timer;
    CoordinatorLayout coordinatorLayout;
    /**
     * Each instance of this activity has its own dialog.
     */
    public CustomProgressDialog customProgressDialog = new CustomProgressDialog();
    SwipeRefreshLayout swipeRefreshLayout;
    public AdView adView;
    BannerAds bannerAds;
    FrameLayout frameLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_scorecard);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Live Score");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        matchName = intent.getStringExtra("matchName");
        // Must be set before urlScore is built below, because getId supplies the match id for the
        // query.
        setId(intent.getStringExtra("id"));

         progressbarLayout = findViewById(R.id.progressBarLayout);
         // This full-screen loader covers only the first load; later loads use
         // customProgressDialog instead.
         progressbarLayout.setVisibility(View.VISIBLE);

         frameLayout = findViewById(R.id.adView);
         bannerAds = new BannerAds(this,frameLayout);

        setProgressBarBackgroundColor();

        viewInitialization();

        // urlScore has to be assigned before getLiveScores, since the request is built from it at
        // call time.
        urlScore = "http://www.totalcricinfo.com/cricket/getFeed?matchid="+getId()+"&scorecardformat=small&type=scorecard";
        //request to server
        getLiveScores();
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate; loadData is still false then, so the fetch
        // started in onCreate is not repeated.
        if(loadData == true) {
            customProgressDialog.show(LiveScorecard.this,"Loading....");
            getLiveScores();
        }
        // After onCreate, or after onPause cancelled the timer, a new one is started; its first
        // tick comes 30 seconds later.
        if(timer == null){
            //set up timer
            startTimer();
        }
    }

    private void setProgressBarBackgroundColor() {
        ProgressBar progressBar = findViewById(R.id.progressBar);
        // MULTIPLY tints the indeterminate spinner drawable with the green colour resource.
        progressBar.getIndeterminateDrawable().setColorFilter(
                getResources().getColor(R.color.colorGreen900),
                PorterDuff.Mode.MULTIPLY);
    }


    /**
     * The banner that BannerAds put in the adView frame is removed and a new one added in the same
     * slot, reusing its layout params, so the new ad request is sized for the new orientation.
     */
    private void renewAd(){
        // The cast requires the frame's first child to be the AdView that BannerAds placed there.
        AdView adView = (AdView) frameLayout.getChildAt(0);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adView.getLayoutParams();

        FrameLayout parentView = (FrameLayout)adView.getParent();
        parentView.removeView(adView);
        // The old banner is destroyed after removal so its resources are released before the
        // replacement loads.
        adView.destroy();
        AdView newAd = new AdView(this);
        newAd.setAdSize(AdSize.SMART_BANNER);
        newAd.setAdUnitId(getString(R.string.banner_ad_unit));
        newAd.setId(R.id.adView);
        // Reusing the removed banner's layout params keeps the new one in the same position inside
        // the frame.
        newAd.setLayoutParams(layoutParams);
        parentView.addView(newAd);

        //Adds Request
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addTestDevice("YOUR_TEST_DEVICE_ID")
                .addTestDevice(getString(R.string.test_device_id));
        newAd.loadAd(adRequest.build());

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape and portrait both renew the banner; any other orientation value leaves it
        // untouched.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            renewAd();
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
           renewAd();
        }
    }

    private void viewInitialization() {
        tabLayout = findViewById(R.id.live_scorecard_tab);
        viewPager = findViewById(R.id.live_scorecard_view_pager);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        beforeStartLayout = findViewById(R.id.beforeStartLayout);
        txtLiveResult = findViewById(R.id.txtLiveResult);
    }

    /**
     * Volley calls the listeners on the main thread, so they can touch views directly. Every path,
     * whether scorecard, pre-match, parse failure or network error, hides progressbarLayout and
     * dismisses the dialog, so no loader stays on screen.
     */
    public void getLiveScores() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                urlScore, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject firstJSONObject = new JSONObject(response);
                    // The "batsman" key is what marks the feed as a full scorecard; only then is
                    // the whole body mapped by Gson.
                    if(firstJSONObject.has("batsman")){
                        loadMenu = true;
                        // invalidateOptionsMenu makes onCreateOptionsMenu run again, so the menu
                        // follows the new loadMenu value.
                        invalidateOptionsMenu();
                        if(beforeStartLayout.getVisibility() == View.VISIBLE){
                            beforeStartLayout.setVisibility(View.GONE);
                        }
                        coordinatorLayout.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        ModelLiveScorecard scorecard = gson.fromJson(response, ModelLiveScorecard.class);

                        // Each entry in teams is one innings, as the result methods index them by
                        // innings order; for example, a chase in progress gives 2.
                        int teamSize = scorecard.getTeams().size();
                        teamSizeForBigScoreActivity = teamSize;
                        getLiveResult(scorecard, teamSize);
                        // A new adapter and new fragments are built on every scorecard response;
                        // setUpViewPager restores the tab last selected.
                        setUpViewPager();
                        progressbarLayout.setVisibility(View.GONE);
                        dismissCustomDialog();
                        return;
                    }
                    // Without "batsman" there is no scorecard yet: menu and pager are hidden and
                    // the toss text from the "match" object is shown instead.
                    loadMenu = false;
                    invalidateOptionsMenu();
                    coordinatorLayout.setVisibility(View.GONE);
                    progressbarLayout.setVisibility(View.GONE);
                    dismissCustomDialog();

                    // If "match" or "toss" is missing, getJSONObject or getString throws
                    // JSONException, and the catch block only hides the loaders.
                    JSONObject jsonObject = firstJSONObject.getJSONObject("match");
                    beforeStartLayout.setVisibility(View.VISIBLE);

                    TextView toss=findViewById(R.id.txtTossResultBeforeStart);
                    toss.setText(jsonObject.getString("toss"));

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressbarLayout.setVisibility(View.GONE);
                    dismissCustomDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the screen keeps whatever it last showed; only a toast is
                // added.
                Toast.makeText(LiveScorecard.this, "Failed to Fetch Data! Try Later", Toast.LENGTH_SHORT).show();
                progressbarLayout.setVisibility(View.GONE);
                dismissCustomDialog();
            }
        });

        // The request goes to the app-wide queue held by VolleySingleton.
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }

    /**
     * The refresh methods find these fragments by the tags of positions 0 and 1, so the order of
     * addFragment calls here must stay scores first, commentary second.
     */
    public void setUpViewPager() {
        BrowseAndRatingsPagerAdapter adapter = new BrowseAndRatingsPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new LiveScores(), "Live Scores");
        adapter.addFragment(new LiveCommentary(), "Commentary");

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        // Restores the tab the user had open before the pager was rebuilt.
        viewPager.setCurrentItem(viewPagerPosition);
    }

    /**
     * Updated by onPageSelected so that setUpViewPager can reopen the same tab after each rebuild.
     */
    int viewPagerPosition = 0;
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        viewPagerPosition = position;
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Dispatches on the feed's match type string. Only "T20" writes txtLiveResult; "ODI", "Test
     * Match" and any other value leave the text as it was.
     */
    public void getLiveResult(ModelLiveScorecard modelLiveScorecard, int teamSize){

        String matchType = modelLiveScorecard.getLiveMatch().getType();

        // only T20 matches get a live result message
        switch (matchType){
            case "ODI":
                break;
            case "T20":
                // A score, overs or wickets field that is still empty leaves the plain result.
                try {
                    t20MatchResult(modelLiveScorecard, teamSize);
                } catch (NumberFormatException e) {
                    txtLiveResult.setText(modelLiveScorecard.getLiveMatch().getResult());
                }
                break;

            case "Test Match":
                break;
        }
    }


    /**
     * Builds a lead, trail or target line from innings order: entries 0 and 2 belong to the side
     * batting first unless the follow-on puts entries 1 and 2 together. Example with two innings:
     * 350 and 300 gives team 1 "Trail By 50 runs". teamSize values other than 1 to 4 write
     * nothing.
     */
    private void testMatchResult(ModelLiveScorecard modelLiveScorecard, int teamSize) {

        String result = modelLiveScorecard.getLiveMatch().getResult();
        if(teamSize == 1){
            txtLiveResult.setText(modelLiveScorecard.getLiveMatch().getResult());
        }
        else if(teamSize == 2){
            //first innings
            int firstScore = Integer.parseInt(modelLiveScorecard.getTeams().get(0).getScore());
            //second innings
            int secondScore = Integer.parseInt(modelLiveScorecard.getTeams().get(1).getScore());

            if(firstScore > secondScore){
                int trailBy = firstScore - secondScore;
                String teamName = modelLiveScorecard.getTeams().get(1).getTeamName();
                String resultMessage = result +" - "+ teamName +" - " +"Trail By "+ trailBy +" runs ";
                displayTrailByMessage(resultMessage);
            }
            else if(firstScore == secondScore){
                String resultMessage = result + " - Scores Level";
                txtLiveResult.setText(resultMessage);
            }
            else{
                int leadBy = secondScore - firstScore;
                String teamName = modelLiveScorecard.getTeams().get(1).getTeamName();
                String resultMessage = result +" - "+ teamName +" - "+"Lead By "+ leadBy +" runs ";
                displayLeadByMessage(resultMessage);
            }
        }
        else if(teamSize == 3){
            //first innings
            int firstScore = Integer.parseInt(modelLiveScorecard.getTeams().get(0).getScore());
            //second innings
            int secondScore = Integer.parseInt(modelLiveScorecard.getTeams().get(1).getScore());
            //third innings
            int thirdScore = Integer.parseInt(modelLiveScorecard.getTeams().get(2).getScore());

            //check which team bats in the third innings
            String secondInningTeamName = modelLiveScorecard.getTeams().get(1).getTeamId();
            String thirdInningTeamName = modelLiveScorecard.getTeams().get(2).getTeamId();

            // Different team ids in innings 2 and 3 mean the normal sequence. Example: 300 + 200 =
            // 500 against 350 gives team 0 "Lead By 150 runs".
            if(!secondInningTeamName.equals(thirdInningTeamName)){
                int totalFirstInning = firstScore + thirdScore;
                if(totalFirstInning > secondScore){
                    int leadBy = totalFirstInning - secondScore;
                    String teamName = modelLiveScorecard.getTeams().get(0).getTeamName();
                    String resultMessage = result + "-"+ teamName + " - "+"Lead By "+ leadBy +" runs";
                    displayLeadByMessage(resultMessage);
                }
                else if(totalFirstInning == secondScore){
                    String resultMessage = result + " - Score Level";
                    txtLiveResult.setText(resultMessage);
                }
                else{
                    int numberOfWickets = Integer.parseInt(modelLiveScorecard.getTeams().get(2).getWickets());
                    // A side all out in the third innings leaves only the feed's own result text.
                    if(numberOfWickets == 10){
                        txtLiveResult.setText(result);
                        return;
                    }
                    int trailBy = secondScore - totalFirstInning;
                    String teamName = modelLiveScorecard.getTeams().get(0).getTeamName();
                    String resultMessage = result + " - "+ teamName +"- Trail By "+ trailBy +" runs "
                            ;
                    displayTrailByMessage(resultMessage);
                }
            }
            else{
                //check number of wicket fall
                int numberOfWickets = Integer.parseInt(modelLiveScorecard.getTeams().get(2).getWickets());
                if(numberOfWickets == 10){
                    txtLiveResult.setText(result);
                    return;
                }

                int totalSecondInning = secondScore + thirdScore;
                if(firstScore > totalSecondInning){
                    int trailBy  =  firstScore - totalSecondInning;
                    String teamName = modelLiveScorecard.getTeams().get(1).getTeamName();
                    String resultMessage = result + " - "+ teamName + " (follow on) - Trail By "+ trailBy +" runs ";
                    displayTrailByMessage(resultMessage);
                }
                else if(firstScore == totalSecondInning){
                    String resultMessage = result + " - Score Level ";
                    txtLiveResult.setText(resultMessage);
                }
                else{
                    int leadBy = totalSecondInning - firstScore;
                    String teamName = modelLiveScorecard.getTeams().get(1).getTeamName();
                    String resultMessage = result + " - "+ teamName + " (follow on) - "+"Lead By "+ leadBy +" runs ";
                    displayLeadByMessage(resultMessage);
                }
            }

        }

        else if(teamSize == 4){
            //first innings
            int firstScore = Integer.parseInt(modelLiveScorecard.getTeams().get(0).getScore());
            //second innings
            int secondScore = Integer.parseInt(modelLiveScorecard.getTeams().get(1).getScore());

            //third innings
            int thirdScore = Integer.parseInt(modelLiveScorecard.getTeams().get(2).getScore());
            //fourth innings
            int fourthScore = Integer.parseInt(modelLiveScorecard.getTeams().get(3).getScore());

            int totalFirstInning = firstScore + thirdScore;
            int totalSecondInning = secondScore + fourthScore;

            //check number of wicket fall
            int numberOfWickets = Integer.parseInt(modelLiveScorecard.getTeams().get(3).getWickets());
            if(numberOfWickets == 10){
                txtLiveResult.setText(result);
            }
            else{
                if(totalFirstInning > totalSecondInning){
                    // The chasing side needs one more than the difference to win, not just level.
                    // Example: 300 + 250 = 550 against 280 + 200 = 480 gives "need 71 runs".
                    int needRuns = totalFirstInning - totalSecondInning+1;
                    String teamName = modelLiveScorecard.getTeams().get(3).getTeamName();
                    String resultMessage = result + " - "+ teamName +" need "+ needRuns +" runs ";
                    txtLiveResult.setText(resultMessage);
                }
                else if(totalFirstInning == totalSecondInning){
                    String resultMessage = result + " - Score Level" ;
                    txtLiveResult.setText(resultMessage);
                }
                else{
                    txtLiveResult.setText(result);
                }
            }
        }
    }

    /**
     * Both display helpers set the given text unchanged; only their names differ.
     */
    private void displayTrailByMessage(String resultMessage) {
        txtLiveResult.setText(resultMessage);
    }

    private void displayLeadByMessage(String resultMessage) {
        txtLiveResult.setText(resultMessage);
    }

    /**
     * For a one-innings feed only the plain result is shown. Otherwise the chase is treated as
     * over when the overs read 49.6, ten wickets have fallen or the second score exceeds the
     * first. A maxOvers of 0 or above 50 gives a runs-only message, while other values also quote
     * the balls left.
     */
    private void odiMatchResult(ModelLiveScorecard modelLiveScorecard, int teamSize) {

        String result = modelLiveScorecard.getLiveMatch().getResult();
        if(teamSize == 1){
            txtLiveResult.setText(result);
            return;
        }
            //team batting first
             ModelLiveScorecard.LiveTeams teamBattingFirst = modelLiveScorecard.getTeams().get(0);
             //team batting second
             ModelLiveScorecard.LiveTeams teamBattingSecond = modelLiveScorecard.getTeams().get(1);

             double oversSecondInning = Double.parseDouble(teamBattingSecond.getOvers());

             int secondInningWickets = Integer.parseInt(teamBattingSecond.getWickets());

             int firstInningScore = Integer.parseInt(teamBattingFirst.getScore());

             int secondInningScore = Integer.parseInt(teamBattingSecond.getScore());

            int maxOvers = Integer.parseInt(teamBattingSecond.getMaxOvers());

             String resultMessage;

             // Double.parseDouble("49.6") yields the same double as the literal, so this exact
             // comparison holds when the feed reports that string.
             if(oversSecondInning == 49.6){
                  resultMessage = result;
                 txtLiveResult.setText(resultMessage);
             }
             else if(secondInningWickets == 10){
                  resultMessage = result;
                 txtLiveResult.setText(resultMessage);
             }
             else if(secondInningScore > firstInningScore){
                  resultMessage = result;
                 txtLiveResult.setText(resultMessage);
             }
            else if (maxOvers == 0 || maxOvers > 50){

                 String teamName = teamBattingSecond.getTeamName();
                 String requiredRuns = teamBattingSecond.getRequiredRuns();
                 resultMessage = result + " ( "+ teamName +" need "+ requiredRuns +" more runs to win";
                 txtLiveResult.setText(resultMessage);
              }
             else{

                 String teamName = teamBattingSecond.getTeamName();
                 String requiredRuns = teamBattingSecond.getRequiredRuns();
                 String requiredBalls = teamBattingSecond.getFromBalls();
                 resultMessage = result + " ( "+ teamName +" need "+ requiredRuns +" runs from "+ requiredBalls +" balls ";
                 txtLiveResult.setText(resultMessage);
             }
    }

    /**
     * For two or more innings only entries 0 and 1 are read. The chase is treated as finished at
     * 19.6 overs, at ten wickets, or when the second score passes the first, and then only the
     * feed's result is shown. Later branches pick a required-runs message, and a one-innings feed
     * gets the plain result. With teamSize 0 nothing is written.
     */
    private void t20MatchResult(ModelLiveScorecard modelLiveScorecard, int teamSize) {

        // Integer.parseInt and Double.parseDouble here throw NumberFormatException on empty or
        // non-numeric fields, which getLiveResult catches.
        if(teamSize >= 2){
            //team batting first
            ModelLiveScorecard.LiveTeams teamBattingFirst = modelLiveScorecard.getTeams().get(0);
            //team batting second
            ModelLiveScorecard.LiveTeams teamBattingSecond = modelLiveScorecard.getTeams().get(1);

            //overs played in second inning
            double secondInningOvers = Double.parseDouble(teamBattingSecond.getOvers());

            //team score first inning
            int firstInningScore = Integer.parseInt(teamBattingFirst.getScore());
            int secondInningScore = Integer.parseInt(teamBattingSecond.getScore());

            //number of wickets fallen of second team
            int secondInningWicket = Integer.parseInt(teamBattingSecond.getWickets());
            //maximum number of overs of second inning
            int secondInningMaxOvers = Integer.parseInt(teamBattingSecond.getMaxOvers());

            String resultMessage;

            String matchResult = modelLiveScorecard.getLiveMatch().getResult();
            if(secondInningOvers == 19.6){
                resultMessage = matchResult;
                txtLiveResult.setText(resultMessage);
            }
            else if(secondInningWicket == 10){
                resultMessage =  matchResult;
                txtLiveResult.setText(resultMessage);

            }
            else if(secondInningScore > firstInningScore){
                resultMessage = matchResult;
                txtLiveResult.setText(resultMessage);
            }
            else if(secondInningMaxOvers != 0 && secondInningMaxOvers <= 20){

                if(!teamBattingSecond.getRequiredRuns().isEmpty()){
                    String teamName = teamBattingSecond.getTeamName();
                    String requiredRuns = teamBattingSecond.getRequiredRuns();
                    String fromBalls = teamBattingSecond.getFromBalls();

                    String liveResult = modelLiveScorecard.getLiveMatch().getResult();
                    resultMessage = liveResult + " ( "+ teamName +" need "+ requiredRuns +" runs from "+ fromBalls +" balls )";
                    txtLiveResult.setText(resultMessage);
                    return;
                }

                resultMessage = matchResult;
                txtLiveResult.setText(resultMessage);
            }
            else if(teamBattingSecond.getRequiredRuns().isEmpty()){
                resultMessage = matchResult;
                txtLiveResult.setText(resultMessage);
            }
            else if(Integer.parseInt(teamBattingSecond.getFromBalls()) < 0 ){

                int updateBall = Integer.parseInt(teamBattingSecond.getFromBalls()) + 120;
                String teamName = teamBattingSecond.getTeamName();
                String requiredRuns = teamBattingSecond.getRequiredRuns();

                String liveResult = modelLiveScorecard.getLiveMatch().getResult();
                resultMessage = liveResult + " ( "+ teamName +" need "+ requiredRuns 
                        +" runs from "+ updateBall +" balls )";
                txtLiveResult.setText(resultMessage);
            }
            else{
                String teamName = teamBattingSecond.getTeamName();
                String requiredRuns = teamBattingSecond.getRequiredRuns();
                String liveResult = modelLiveScorecard.getLiveMatch().getResult();
                resultMessage = liveResult + " ( "+ teamName +" need "+ requiredRuns + " more runs";
                txtLiveResult.setText(resultMessage);
            }
        }

        if(teamSize == 1){
            String liveResult = modelLiveScorecard.getLiveMatch().getResult();
            txtLiveResult.setText(liveResult);
        }
    }

    private void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }


    /**
     * A cancelled Timer cannot be reused, so each start creates a new one. AutoRefresh runs on the
     * Timer's background thread, first after 30 seconds and then every 30 seconds.
     */
    public void startTimer() {
        //set up timer
        timer = new Timer();
        timer.schedule(new AutoRefresh(), 30000, 30000);
    }



    /**
     * Requires a non-null timer; onPause checks for that, and the refresh item calls this
     * directly.
     */
    public void stopTimer(){
        //stop timer
        timer.cancel();
        timer = null;
    }

    private void reverseTransition() {
        overridePendingTransition(R.anim.anim_activity_exit,R.anim.anim_activity_reverse);
    }

    public void activityTransition(){
        overridePendingTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit);
    }

    @Override
    public void onPause() {
        super.onPause();
        // From now on every resume reloads the data, since the match may have moved on while the
        // screen was away.
        loadData = true;
        //stop timer
        if(timer != null) {
            stopTimer();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        reverseTransition();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu holding full scorecard and refresh is inflated only while a scorecard is
        // loaded; otherwise the bar shows just the up arrow.
        if(loadMenu) {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.live_score_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       int id = item.getItemId();
       if(id == android.R.id.home) {
           finish();
           reverseTransition();
       }
        else if(id == R.id.fullScore){
           Intent intent = new Intent(this, BigScorecard.class);
           intent.putExtra("liveActivity", true);
           intent.putExtra("tournamentName", matchName);
           intent.putExtra("matchId",getId());
           intent.putExtra("teamSize",teamSizeForBigScoreActivity);
           startActivity(intent);
           activityTransition();
        }
        else if(id == R.id.refreshActivity){
            stopTimer();

           customProgressDialog.show(LiveScorecard.this,"Loading....");
            RequestToServer requestToServer = new RequestToServer(this);
            requestToServer.setVolleyCallBackListener(this);
            requestToServer.getResponseFromServer(urlScore);
            refreshFragmentLiveScores();
            refreshFragmentLiveCommentary();
            startTimer();
        }

       return true;
    }

    /**
     * Runs on the Timer thread, so only the dialog is posted to the UI thread. With a scorecard
     * loaded, RequestToServer delivers to update; before that, getLiveScores keeps polling and can
     * switch the screen to the scorecard view once the feed contains "batsman".
     */
    class AutoRefresh extends TimerTask {
        @Override
        public void run() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //show progress bar
                    customProgressDialog.show(LiveScorecard.this,"Loading....");
                }
            });

            if(loadMenu){
                RequestToServer requestToServer = new RequestToServer(LiveScorecard.this);
                requestToServer.setVolleyCallBackListener(LiveScorecard.this);
                requestToServer.getResponseFromServer(urlScore);
            }
            else{
                getLiveScores();
            }
        }
    }

    /**
     * Called from every completion path, including the first load, where only progressbarLayout
     * was used, so the null check guards against a dialog that does not exist.
     */
    public void dismissCustomDialog(){
        if(customProgressDialog.getDialog() != null) {
            customProgressDialog.getDialog().dismiss();
        }
    }


    /**
     * Looks the scores fragment up by the tag of pager position 0 and casts it to LiveScores.
     */
    public void refreshFragmentLiveScores() {
        FragmentManager fm = getSupportFragmentManager();
        LiveScores fragment = (LiveScores) fm.findFragmentByTag("android:switcher:" + R.id.live_scorecard_view_pager + ":" + 0);
        fragment.updateScores();
    }


    public void refreshFragmentLiveCommentary() {
        FragmentManager fm = getSupportFragmentManager();
        // Same lookup for the commentary fragment at position 1.
        LiveCommentary fragment = (LiveCommentary) fm.findFragmentByTag("android:switcher:" + R.id.live_scorecard_view_pager + ":" + 1);
        fragment.updateCommentary();
    }

    @Override
    public void onSuccessResponse(String result) {
        update(result);
    }

    @Override
    public void onErrorResponse() {
        dismissCustomDialog();
    }

    /**
     * Maps the body straight into ModelLiveScorecard without the "batsman" check done in
     * getLiveScores. It then recomputes the result line, has both fragments reload their own data
     * and clears the dialog.
     */
    public void update(String result) {
        Gson gson = new Gson();
        ModelLiveScorecard scorecard = gson.fromJson(result, ModelLiveScorecard.class);
        int teamSize = scorecard.getTeams().size();

        getLiveResult(scorecard, teamSize);
        refreshFragmentLiveScores();
        refreshFragmentLiveCommentary();
        dismissCustomDialog();
    }

}
