/*
 * Shows a match's full scorecard: it fetches a JSON feed for the match id passed in the intent,
 * parses it with Gson into ModelBigScoreCard, writes the result and innings summary into the
 * header and builds one ViewPager tab per innings, up to four. When opened with the liveActivity
 * extra it fetches in onResume and runs a 50-second Timer whose AutoRefresh task, like the refresh
 * menu item, goes through RequestToServer and then updates the header and asks the existing tab
 * fragments to reload; onPause cancels that timer. Otherwise it fetches once in onCreate, and the
 * refresh item repeats the full load and rebuilds the tabs. The raw text of the last full load
 * feeds the match info dialog. Banner and interstitial ads run alongside, and closing the
 * interstitial leads back to MainActivity.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elvonix.Live_IPLscore.live_cricket_score.Adshelper.Fb_native_banner;
import com.elvonix.Live_IPLscore.live_cricket_score.MainActivity;
import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.adapter.BrowseAndRatingsPagerAdapter;
import com.elvonix.Live_IPLscore.live_cricket_score.analytics.MyApplication;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.bigScorecard.ScorecardTabFour;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.bigScorecard.ScorecardTabOne;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.bigScorecard.ScorecardTabThree;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.bigScorecard.ScorecardTabTwo;
import com.elvonix.Live_IPLscore.live_cricket_score.interfaces.VolleyCallBack;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelBigScoreCard;
import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelFallOfWickets;
import com.elvonix.Live_IPLscore.live_cricket_score.networkCalls.RequestToServer;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.CustomProgressDialog;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.DeclareVariables;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.MyDeserializer;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.VolleySingleton;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as its own page-change listener to remember the selected tab, and as the
 * VolleyCallBack for the manual refresh in live mode; the timer's refreshes use AutoRefresh as
 * their callback instead.
 */
public class BigScorecard extends AppCompatActivity implements ViewPager.OnPageChangeListener, VolleyCallBack {

    Toolbar mToolbar;
    TextView txtInningsResult;
    TextView txtInningsSummary;
    /**
     * Raw JSON text of the last response to getBigScoreCardData. Timer and manual live refreshes
     * leave it unchanged, so the match info dialog reads this snapshot; it is null until the first
     * full load succeeds.
     */
    String data;
    ViewPager viewPager;
    TabLayout tabLayout;
    LinearLayout progressBarLayout;
    SharedPreferences sharedPreferences;
    /**
     * Feed address for this match, fixed in onCreate and reused by every load and refresh.
     */
    public String url;
    /**
     * Each instance of this activity shows and dismisses its own dialog object.
     */
    public CustomProgressDialog customProgressDialog = new CustomProgressDialog();
    /**
     * Innings count passed in by the caller, 0 if absent. In live mode it sets the number of tabs
     * and the tabs updateScores reloads; with 0 no tabs are added and no fragment is asked to
     * reload.
     */
    int teamSize;
    /**
     * Chooses the mode: true fetches on every onResume and auto-refreshes, false fetches once in
     * onCreate.
     */
    boolean isFromLiveActivity = false;
    /**
     * Set whenever the progress dialog is shown, so dismissProgressDialog only acts on a dialog
     * that is actually up.
     */
    boolean isProgressDialogShown = false;
    /**
     * Null whenever no auto-refresh is scheduled; startTimer and stopTimer keep that, and their
     * callers check it first.
     */
    Timer timer;
    private InterstitialAd interstitialAd;
    /**
     * Public and reassigned by renewAd, so code reading this field sees the replacement banner
     * rather than the removed one.
     */
    public AdView adView;
    NativeAdLayout nativeAdLayout;
    /**
     * Index of the last tab the user selected; setUpViewPager reapplies it after building a new
     * adapter so a reload keeps the same tab in view.
     */
    int viewPagerPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_scorecard);
        Intent intent = getIntent();
        // getBoolean returns false when the extras lack this key, which selects the one-shot mode.
        isFromLiveActivity = intent.getExtras().getBoolean("liveActivity");
        teamSize = intent.getIntExtra("teamSize", 0);
        String matchID = intent.getStringExtra("matchId");
        String tournamentName = intent.getStringExtra("tournamentName");

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        new Fb_native_banner(this, nativeAdLayout);

        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mToolbar.getLayoutParams();
        // SCROLL lets the toolbar scroll away with the content; ENTER_ALWAYS brings it back on any
        // downward scroll rather than only at the top.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        getSupportActionBar().setTitle(tournamentName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtInningsResult = findViewById(R.id.txtInningsResult);
        txtInningsSummary = findViewById(R.id.txtInningsSummary);
        progressBarLayout = findViewById(R.id.progressBarLayout);
        setProgressBarBackgroundColor();
        viewPager = findViewById(R.id.big_scorecard_view_pager);
        tabLayout = findViewById(R.id.big_scorecard_tab);
        loadAds();


        sharedPreferences = getSharedPreferences(DeclareVariables.MY_PREFERENCE, Context.MODE_PRIVATE);
        // The match id is concatenated without encoding, so it must already be valid as a query
        // value.
        url = "http://www.totalcricinfo.com/cricket/getFeed?matchid=" + matchID + "&scorecardformat=big&type=scorecard";

        // Only the one-shot mode loads here; live mode loads in onResume, which follows onCreate,
        // so loading in both places would request the feed twice on start.
        if (!isFromLiveActivity) {
            progressBarLayout.setVisibility(View.VISIBLE);
            getBigScoreCardData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Live mode reloads each time the screen returns to the front, then schedules auto-refresh
        // if onPause cancelled it or it never started; the null check keeps a second Timer from
        // replacing one still running.
        if (isFromLiveActivity) {
            progressBarLayout.setVisibility(View.VISIBLE);
            getBigScoreCardData();
            if (timer == null) {
                startTimer();
            }
        }
    }

    private void setProgressBarBackgroundColor() {
        ProgressBar progressBar = findViewById(R.id.progressBar);
        // Tints the indeterminate spinner by multiplying its pixels with the green colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorGreen900), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Full load: a Volley GET whose success stores the raw text, parses it, fills the header and
     * rebuilds every tab, and whose failure shows a toast; both paths hide the inline spinner and
     * any progress dialog.
     */
    private void getBigScoreCardData() {
        VolleySingleton volleySingleton = VolleySingleton.getInstance(this.getApplicationContext());
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                setData(response);
                // Uses the same Gson setup as updateInningsSummary, with MyDeserializer registered
                // for ModelFallOfWickets values.
                Gson gson = new GsonBuilder().registerTypeAdapter(ModelFallOfWickets.class, new MyDeserializer<ModelFallOfWickets>()).create();
                ModelBigScoreCard modelBigScoreCard = gson.fromJson(response, ModelBigScoreCard.class);

                // This count from the response drives the header, but in live mode the tab count
                // comes from the intent's field instead. Example: intent teamSize 2 with a
                // response listing 3 innings gives 2 tabs, the result text and an unchanged
                // summary, since the header handles only 2 or 4.
                int teamSize = modelBigScoreCard.getScorecard().getTeams().size();
                setInningsResultAndSummary(modelBigScoreCard, teamSize);

                if (isFromLiveActivity) {
                    setUpViewPager(modelBigScoreCard, BigScorecard.this.teamSize);
                } else {
                    setUpViewPager(modelBigScoreCard, teamSize);
                }
                progressBarLayout.setVisibility(View.GONE);
                dismissProgressDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(BigScorecard.this, "Server error! Please Try Later", Toast.LENGTH_LONG).show();
                progressBarLayout.setVisibility(View.GONE);
                dismissProgressDialog();
            }
        });
        volleySingleton.addToRequestQueue(stringRequest);
    }

    /**
     * Sets the result text for any count but writes the summary only for 2 or 4 innings; for 1, 3
     * or any other count the summary keeps its previous text. With 2, each line reads like "IND:
     * 180/4 ( 20 overs )".
     */
    public void setInningsResultAndSummary(ModelBigScoreCard modelBigScoreCard, int teamSize) {
        String matchResult = modelBigScoreCard.getScorecard().getMatch().getResult();
        txtInningsResult.setText(matchResult);

        if (teamSize == 2) {
            ModelBigScoreCard.Scorecard.Teams firstTeam = modelBigScoreCard.getScorecard().getTeams().get(0);
            ModelBigScoreCard.Scorecard.Teams secondTeam = modelBigScoreCard.getScorecard().getTeams().get(1);
            String firstTeamName = firstTeam.getSmallName();
            String firstTeamScore = firstTeam.getScore();
            String firstTeamWickets = firstTeam.getWickets();
            String firstTeamOvers = firstTeam.getOvers();
            String secondTeamName = secondTeam.getSmallName();
            String secondTeamScore = secondTeam.getScore();
            String secondTeamWickets = secondTeam.getWickets();
            String secondTeamOvers = secondTeam.getOvers();

            String inningsSummary = firstTeamName + ": " + firstTeamScore + "/" + firstTeamWickets + " ( " + firstTeamOvers + " overs )" +
                    "\n" + secondTeamName + ": " + secondTeamScore + "/" + secondTeamWickets + " ( " + secondTeamOvers + " overs )";

            txtInningsSummary.setText(inningsSummary);
        } else if (teamSize == 4) {
            // The teams list is in innings order, so entries 0 and 2 are the first side's two
            // innings and entries 1 and 3 the second side's; only entries 0 and 1 supply the
            // names.
            ModelBigScoreCard.Scorecard.Teams firstTeam = modelBigScoreCard.getScorecard().getTeams().get(0);
            ModelBigScoreCard.Scorecard.Teams secondTeam = modelBigScoreCard.getScorecard().getTeams().get(1);
            ModelBigScoreCard.Scorecard.Teams thirdTeam = modelBigScoreCard.getScorecard().getTeams().get(2);
            ModelBigScoreCard.Scorecard.Teams fourthTeam = modelBigScoreCard.getScorecard().getTeams().get(3);

            String firstTeamName = firstTeam.getSmallName();
            String firstTeamFirstInningsScore = firstTeam.getScore();
            String firstTeamFirstInningsWickets = firstTeam.getWickets();
            String firstTeamFirstInningsOvers = firstTeam.getOvers();

            String firstTeamSecondInningsScore = thirdTeam.getScore();
            String firstTeamSecondInningsWickets = thirdTeam.getWickets();
            String firstTeamSecondInningsOvers = thirdTeam.getOvers();

            String secondTeamName = secondTeam.getSmallName();

            String secondTeamFirstInningsScore = secondTeam.getScore();
            String secondTeamFirstInningsWickets = secondTeam.getWickets();
            String secondTeamFirstInningsOvers = secondTeam.getOvers();

            String secondTeamSecondInningsScore = fourthTeam.getScore();
            String secondTeamSecondInningsWickets = fourthTeam.getWickets();
            String secondTeamSecondInningsOvers = fourthTeam.getOvers();

            // Example first line: "ENG: 300/10 ( 95.2 ) & 210/6 ( 60 )", with the second side on
            // the next line; unlike the two-innings form, the overs carry no "overs" word.
            String inningsSummary = firstTeamName +
                    ": " + firstTeamFirstInningsScore + "/" + firstTeamFirstInningsWickets + " ( " + firstTeamFirstInningsOvers + " ) & " + firstTeamSecondInningsScore + "/" + firstTeamSecondInningsWickets + " ( " + firstTeamSecondInningsOvers + " )" +
                    "\n" + secondTeamName +
                    ": " + secondTeamFirstInningsScore + "/" + secondTeamFirstInningsWickets + " ( " + secondTeamFirstInningsOvers + " ) & " + secondTeamSecondInningsScore + "/" + secondTeamSecondInningsWickets + " ( " + secondTeamSecondInningsOvers + " )";

            txtInningsSummary.setText(inningsSummary);

        }
    }

    /**
     * Builds a new adapter on each call, replacing the old one; counts outside 1 to 4 give an
     * empty pager. Each tab class sits at a fixed position, ScorecardTabOne at 0 up to
     * ScorecardTabFour at 3, which the fragment lookups below depend on, and tab titles use the
     * full team name while the header uses the short one.
     */
    public void setUpViewPager(ModelBigScoreCard modelBigScoreCard, int teamSize) {
        BrowseAndRatingsPagerAdapter pagerAdapter = new BrowseAndRatingsPagerAdapter(getSupportFragmentManager());

        if (teamSize == 1) {
            ModelBigScoreCard.Scorecard.Teams teamOne = modelBigScoreCard.getScorecard().getTeams().get(0);
            pagerAdapter.addFragment(new ScorecardTabOne(), teamOne.getName());
        } else if (teamSize == 2) {
            ModelBigScoreCard.Scorecard.Teams teamOne = modelBigScoreCard.getScorecard().getTeams().get(0);
            ModelBigScoreCard.Scorecard.Teams teamTwo = modelBigScoreCard.getScorecard().getTeams().get(1);
            pagerAdapter.addFragment(new ScorecardTabOne(), teamOne.getName());
            pagerAdapter.addFragment(new ScorecardTabTwo(), teamTwo.getName());
        } else if (teamSize == 3) {
            ModelBigScoreCard.Scorecard.Teams teamOne = modelBigScoreCard.getScorecard().getTeams().get(0);
            ModelBigScoreCard.Scorecard.Teams teamTwo = modelBigScoreCard.getScorecard().getTeams().get(1);
            ModelBigScoreCard.Scorecard.Teams teamThree = modelBigScoreCard.getScorecard().getTeams().get(2);
            pagerAdapter.addFragment(new ScorecardTabOne(), teamOne.getName());
            pagerAdapter.addFragment(new ScorecardTabTwo(), teamTwo.getName());
            pagerAdapter.addFragment(new ScorecardTabThree(), teamThree.getName());
        } else if (teamSize == 4) {
            ModelBigScoreCard.Scorecard.Teams teamOne = modelBigScoreCard.getScorecard().getTeams().get(0);
            ModelBigScoreCard.Scorecard.Teams teamTwo = modelBigScoreCard.getScorecard().getTeams().get(1);
            ModelBigScoreCard.Scorecard.Teams teamThree = modelBigScoreCard.getScorecard().getTeams().get(2);
            ModelBigScoreCard.Scorecard.Teams teamFour = modelBigScoreCard.getScorecard().getTeams().get(3);
            pagerAdapter.addFragment(new ScorecardTabOne(), teamOne.getName());
            pagerAdapter.addFragment(new ScorecardTabTwo(), teamTwo.getName());
            pagerAdapter.addFragment(new ScorecardTabThree(), teamThree.getName());
            pagerAdapter.addFragment(new ScorecardTabFour(), teamFour.getName());
        }
        viewPager.setAdapter(pagerAdapter);
        // Rebuilds the tab strip from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        // Restores the remembered tab; if the new adapter has fewer pages, ViewPager clamps the
        // index to the last page.
        viewPager.setCurrentItem(viewPagerPosition);
    }

    @Override
    public void onPageSelected(int position) {
        viewPagerPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Holds the raw feed text for the match info dialog; only the full load calls it.
     */
    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    /**
     * Runs AutoRefresh on the Timer's own background thread, first after 50 seconds and then every
     * 50 seconds. It overwrites the field, so it is called only when timer is null.
     */
    public void startTimer() {
        timer = new Timer();
        timer.schedule(new AutoRefresh(), 50000, 50000);
    }

    /**
     * Requires a non-null timer. cancel stops future runs, but a request that a run already sent
     * still delivers its result to AutoRefresh.
     */
    private void stopTimer() {
        timer.cancel();
        timer = null;
    }

    private void reverseTransition() {
        // Replaces the default animation for the transition begun by finish or the back handling,
        // so it is called right after them.
        overridePendingTransition(R.anim.anim_activity_exit, R.anim.anim_activity_reverse);
    }

    /**
     * Loads the banner and the interstitial with one shared request; a failed banner is hidden,
     * opens of either ad are sent to analytics, and closing the interstitial calls exit.
     */
    private void loadAds() {
        //AdMob Banner Ad
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").
                addTestDevice(getResources().getString(R.string.test_device_id)).build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                MyApplication.getInstance().trackEvent("AdMob Banner Ad", "Clicked", "AdMob Ad Event");
            }
        });

        //Loading Interstitial Ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit));
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                exit();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                MyApplication.getInstance().trackEvent("AdMob Interstitial Ad", "Clicked", "AdMob Ad Event");
            }
        });
    }

    /**
     * Shows the interstitial when it has loaded, otherwise goes straight to exit, so either way
     * the user reaches MainActivity, after the ad closes in the first case.
     */
    private void loadInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            exit();
        }

    }

    /**
     * Replaces the banner with a new SMART_BANNER view in the same place, with the same id and
     * layout params, so its size is chosen for the current screen width; the old view is destroyed
     * and adView then names the new one.
     */
    private void renewAd() {
        // existing ad
        final AdView oldAd = findViewById(R.id.adView);

        // get current ad layout params
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)oldAd.getLayoutParams();

        // get the parent (this is the view group where added the ad)
        final LinearLayout parent = (LinearLayout)oldAd.getParent();

        // remove current ad
        parent.removeView(oldAd);

        // create new ad and add it to the view group
        final AdView newAd = new AdView(this);
        newAd.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        newAd.setAdUnitId(getString(R.string.banner_ad_unit));
        newAd.setId(R.id.adView);
        newAd.setLayoutParams(params);
        parent.addView(newAd);
        // The listener from loadAds goes with the banner and acts on whichever one adView names.
        newAd.setAdListener(oldAd.getAdListener());
        oldAd.destroy();
        adView = newAd;

        // request ad
        final AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
        adRequest.addTestDevice(getString(R.string.test_device_id));
        newAd.loadAd(adRequest.build());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            renewAd();
        }else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            renewAd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels auto-refresh while the screen is not in front; onResume schedules a new one.
        if (timer != null) stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, and the custom transition has to follow it.
        super.onBackPressed();
        reverseTransition();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.full_scorecard_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            reverseTransition();
        } else if (id == R.id.matchInfo) {
            matchInfoDialog();
        } else if (id == R.id.refresh) {
            // The flag set next lets whichever callback finishes this request dismiss the dialog.
            customProgressDialog.show(BigScorecard.this, "Loading...");
            isProgressDialogShown = true;
            if (isFromLiveActivity) {
                // The timer is stopped so it cannot fire during the manual request. The outer
                // onSuccessResponse starts a new one. An earlier tap may have stopped it already.
                if (timer != null) stopTimer();
                RequestToServer requestToServer = new RequestToServer(BigScorecard.this);
                requestToServer.setVolleyCallBackListener(this);
                requestToServer.getResponseFromServer(url);
            } else {
                // One-shot mode repeats the full load, which rebuilds the tabs; viewPagerPosition
                // keeps the selected tab.
                getBigScoreCardData();
            }
        }
        return true;
    }

    /**
     * Parses a refresh response only to update the header; the tabs are not rebuilt and data is
     * not replaced, so the match info dialog still shows the earlier full load.
     */
    public void updateInningsSummary(String response) {
        Gson gson = new GsonBuilder().registerTypeAdapter(ModelFallOfWickets.class, new MyDeserializer<ModelFallOfWickets>()).create();
        ModelBigScoreCard modelBigScoreCard = gson.fromJson(response, ModelBigScoreCard.class);

        int teamSize = modelBigScoreCard.getScorecard().getTeams().size();
        setInningsResultAndSummary(modelBigScoreCard, teamSize);
    }

    /**
     * Uses the intent's teamSize field, not the response's innings count, to pick which tab
     * fragments to ask for a reload.
     */
    public void updateScores() {
        if (teamSize == 1) {
            fragmentScorecardOne();
        } else if (teamSize == 2) {
            fragmentScorecardOne();
            fragmentScorecardTwo();
        } else if (teamSize == 3) {
            fragmentScorecardOne();
            fragmentScorecardTwo();
            fragmentScorecardThree();
        } else if (teamSize == 4) {
            fragmentScorecardOne();
            fragmentScorecardTwo();
            fragmentScorecardThree();
            fragmentScorecardFour();
        }
    }

    private void fragmentScorecardOne() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Finds page 0 by the "android:switcher:<pager id>:<position>" tag format
        // FragmentPagerAdapter uses. A page the pager has not created yet loads its own data when
        // it is created.
        ScorecardTabOne scorecardTabOne = (ScorecardTabOne) fragmentManager.findFragmentByTag("android:switcher:" + R.id.big_scorecard_view_pager + ":" + 0);
        if (scorecardTabOne != null) scorecardTabOne.requestServerToGetInfo();
    }

    private void fragmentScorecardTwo() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The cast holds because setUpViewPager puts ScorecardTabTwo at position 1 in every branch
        // that has a second tab; positions 2 and 3 below work the same way.
        ScorecardTabTwo scorecardTabTwo = (ScorecardTabTwo) fragmentManager.findFragmentByTag("android:switcher:" + R.id.big_scorecard_view_pager + ":" + 1);
        if (scorecardTabTwo != null) scorecardTabTwo.requestServerToGetInfo();
    }

    private void fragmentScorecardThree() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ScorecardTabThree scorecardTabThree = (ScorecardTabThree) fragmentManager.findFragmentByTag("android:switcher:" + R.id.big_scorecard_view_pager + ":" + 2);
        if (scorecardTabThree != null) scorecardTabThree.requestServerToGetInfo();
    }

    private void fragmentScorecardFour() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ScorecardTabFour scorecardTabFour = (ScorecardTabFour) fragmentManager.findFragmentByTag("android:switcher:" + R.id.big_scorecard_view_pager + ":" + 3);
        if (scorecardTabFour != null) scorecardTabFour.requestServerToGetInfo();
    }

    /**
     * CLEAR_TOP finishes the activities above an existing MainActivity in the task, this one
     * included; this method does not call finish itself.
     */
    public void exit() {
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("fromBigScorecard", true);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    private void matchInfoDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.match_info_layout, null);

        initializeAndSetDataToViews(view);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BigScorecard.this);
        alertDialogBuilder.setView(view);
        // Created before the button's listener is attached so that listener can dismiss it.
        final AlertDialog alertDialog = alertDialogBuilder.create();
        Button dismissDialog = view.findViewById(R.id.btnDismissDialog);
        dismissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Reads the stored raw JSON with org.json and fills the views in order. A missing or wrongly
     * typed key throws JSONException, which ends the filling, and views after it keep their layout
     * text. Example: with no "toss" key, tournament, result and match name are set but venue,
     * umpires, referee and man of the match are not.
     */
    private void initializeAndSetDataToViews(View view) {
        try {
            JSONObject jsonObject = new JSONObject(getData());
            JSONObject scoreCard = jsonObject.getJSONObject("scorecard");

            JSONObject tournament = scoreCard.getJSONObject("tournament");
            String tournamentName = tournament.getString("name");
            ((TextView) view.findViewById(R.id.txtMatchInfoTournamentName)).setText(tournamentName);

            JSONObject match = scoreCard.getJSONObject("match");
            // The result string fills two views, this one and the result row below.
            String matchResult = match.getString("result");
            ((TextView) view.findViewById(R.id.matchResult)).setText(matchResult);

            String matchName = match.getString("name");
            ((TextView) view.findViewById(R.id.txtMatchInfoMatch)).setText(matchName);

            String matchInfoResult = match.getString("result");
            ((TextView) view.findViewById(R.id.txtMatchInfoResult)).setText(matchInfoResult);

            String matchToss = match.getString("toss");
            ((TextView) view.findViewById(R.id.txtMatchInfoToss)).setText(matchToss);

            String matchVenue = match.getString("location");
            ((TextView) view.findViewById(R.id.txtMatchInfoVenue)).setText(matchVenue);

            String matchUmpires = match.getString("umpires");
            ((TextView) view.findViewById(R.id.txtMatchInfoUmpires)).setText(matchUmpires);

            String matchTvUmpire = match.getString("tvUmpire");
            ((TextView) view.findViewById(R.id.txtMatchInfoTvUmpire)).setText(matchTvUmpire);

            String matchReferee = match.getString("referee");
            ((TextView) view.findViewById(R.id.txtMatchInfoReferee)).setText(matchReferee);

            String matchResUmpires = match.getString("resUmpire");
            ((TextView) view.findViewById(R.id.txtMatchInfoReserveUmpire)).setText(matchResUmpires);

            Object manOfMatchObj = match.get("manOfMatch");
            if (!(manOfMatchObj instanceof Arrays)) {
                // getJSONObject throws if the value is not an object; since this is the last
                // field, a failure here leaves the others already filled.
                JSONObject manOfMatch = match.getJSONObject("manOfMatch");
                String manOfMatchName = manOfMatch.getString("pname");
                ((TextView) view.findViewById(R.id.txtMatchInfoManOfMatch)).setText(manOfMatchName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Timer task for live mode. run executes on the Timer's thread, so the dialog is shown through
     * runOnUiThread while the request is issued from the timer thread; results come back to this
     * object's callbacks, which leave the timer running.
     */
    class AutoRefresh extends TimerTask implements VolleyCallBack {

        @Override
        public void run() {
            BigScorecard.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    customProgressDialog.show(BigScorecard.this, "Loading...");
                    isProgressDialogShown = true;
                }
            });
            RequestToServer requestToServer = new RequestToServer(BigScorecard.this);
            requestToServer.setVolleyCallBackListener(this);
            requestToServer.getResponseFromServer(url);
        }

        @Override
        public void onSuccessResponse(String response) {
            updateInningsSummary(response);
            updateScores();
            dismissProgressDialog();
        }

        @Override
        public void onErrorResponse() {
            // Unlike the full load, a failed timer refresh shows no toast; it only closes the
            // dialog.
            dismissProgressDialog();
        }
    }

    /**
     * Callback for the manual refresh in live mode. It restarts the timer that the menu handler
     * stopped, unless the screen has left the front meanwhile or onResume has started one.
     */
    @Override
    public void onSuccessResponse(String response) {
        updateInningsSummary(response);
        updateScores();
        endManualRefresh();
    }

    /**
     * A failed manual refresh in live mode closes its dialog and restarts the timer all the same.
     */
    @Override
    public void onErrorResponse() {
        endManualRefresh();
    }

    /**
     * Two cases are ruled out. After onPause the activity is no longer resumed, and a timer
     * started then would keep firing in the background with nothing to cancel it until the next
     * pause. If onResume already made one, a second startTimer would overwrite the field and leave
     * the first running where stopTimer cannot reach it.
     */
    private void endManualRefresh() {
        dismissProgressDialog();
        if (timer == null && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) startTimer();
    }

    /**
     * Only dismisses if this activity showed its dialog. Clearing the flag stops a later response
     * from dismissing it again.
     */
    private void dismissProgressDialog() {
        if (isProgressDialogShown) {
            customProgressDialog.getDialog().dismiss();
            isProgressDialogShown = false;
        }
    }

}
