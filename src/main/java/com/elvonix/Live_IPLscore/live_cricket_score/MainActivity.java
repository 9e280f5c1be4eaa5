/*
 * Hosts the main screen: a toolbar, a banner strip and a fragment container whose content four
 * tabs swap between live, recent, upcoming and browse-series lists. Tab clicks go through the
 * listeners set in setTabClickListeners to the replace methods, each of which commits a fragment
 * transaction onto the back stack. The first click on a tab, while its static flag on Global is
 * still 0, also asks an interstitial helper to show an ad. On creation the activity posts a
 * version check, and a reply asking for an update opens a dialog whose btn3 either closes it or,
 * for a forced update, moves to Trendingactivity. Leaving by back needs a second press within two
 * seconds.
 */
package com.elvonix.Live_IPLscore.live_cricket_score;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elvonix.Live_IPLscore.live_cricket_score.Adshelper.BannerAds;
import com.elvonix.Live_IPLscore.live_cricket_score.Adshelper.Inter_Google_to_Facebook;
import com.elvonix.Live_IPLscore.live_cricket_score.analytics.MyApplication;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.Browseseries;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.Home;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.LiveMatches;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.RecentMatches;
import com.elvonix.Live_IPLscore.live_cricket_score.fragment.UpcomingMatches;
import com.elvonix.Live_IPLscore.live_cricket_score.start.Trendingactivity;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.Global;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.VolleySingleton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Banner found in loadAds; the listener set there hides it when a banner fails to load.
     */
    public AdView adView;
    /**
     * Assigned and loaded only in loadAds; loadInterstitialAd and exit() read it and show it only
     * after it has loaded.
     */
    private InterstitialAd interstitialAd;
    /**
     * Helper shared by the Live and Browse tabs; Recent and Upcoming each get their own instance
     * below.
     */
    public Inter_Google_to_Facebook inter_google_to_facebook;
    Inter_Google_to_Facebook inter_google_to_facebook_recent;
    Inter_Google_to_Facebook inter_google_to_facebook_upcoming;
    Toolbar mToolbar;
    FrameLayout frameLayout;
    FragmentManager fragmentManager;
    /**
     * Reused by every replace method, each of which begins, fills and commits a new transaction in
     * it.
     */
    FragmentTransaction fragmentTransaction;
    TextView textView;

    /**
     * Set to true in checkUpdateStatus when the server's message is "Update".
     */
    boolean updateStatus =false;
    /**
     * True when the update reply carries a forceUpdate value other than "0"; it decides what the
     * dialog's btn3 does.
     */
    boolean forceupdate = false;
    /**
     * Filled in popUpUpdateDialog from the package manager; it stays null if that lookup fails.
     */
    String versionName;
    /**
     * Endpoint that checkUpdateStatus posts the app id and version to.
     */
    public static final String URL1 = "https://version-service.example/service/version/format/json";
    /**
     * Tab containers the user clicks; the matching t* TextViews are the indicators, and each tab
     * click leaves exactly one of them visible.
     */
    LinearLayout live, recent, upcoming, browse;
    TextView tlive, trecent, tupcoming, tbrowse;
    /**
     * Armed by a first back press and cleared by a Handler 2000 ms later; a second press while it
     * is true leaves the screen.
     */
    boolean back = false;
    /**
     * fragmentManager must be assigned before addHome(), which commits the first transaction
     * through it, and the toolbar must be the action bar before the title is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // findTabViews() must run before setTabClickListeners(), which attaches listeners to the
        // views it looks up.
        findTabViews();
        setTabClickListeners();
        // Initialized with the app id from resources before the ad helpers and the banner below
        // are created.
        MobileAds.initialize(this, getString(R.string.AdMob_app_id));
        // Three helpers built here and split across the tabs in setTabClickListeners.
        inter_google_to_facebook = new Inter_Google_to_Facebook(this);
        inter_google_to_facebook_recent = new Inter_Google_to_Facebook(this);
        inter_google_to_facebook_upcoming = new Inter_Google_to_Facebook(this);
        mToolbar = findViewById(R.id.toolbar);
        // After this call, getSupportActionBar() here and in every replace method returns this
        // toolbar.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Live Cricket Score");
        fragmentManager = getSupportFragmentManager();
        textView = findViewById(R.id.textttt);
        frameLayout = findViewById(R.id.frame);
        // Loads a banner into the frame container; the BannerAds object itself is not kept.
        new BannerAds(this,frameLayout);
        // Publishes the textttt view through the static Global class so code outside this activity
        // can reach it; replaceUpcomingMatches and replaceBrowseMatches hide it.
        Global.textView = textView;
        addHome();

        // Runs last and asynchronously; its reply may open the update dialog over the first
        // fragment.
        checkUpdateStatus();
    }
    @Override
    public void onResume() {
        super.onResume();

        // getIntent() returns the intent that started this activity, so the check repeats on every
        // resume while that intent is current.
        Intent intent = getIntent();

        if (intent != null && intent.getBooleanExtra("fromBigScorecard", false)) {

            // A launch with fromBigScorecard=true sends the user to the home screen and finishes
            // this activity instead of staying on the tabs.
            exitTwo();

            return;

        }
    }
    /**
     * Starts on the Live tab by adding the LiveMatches fragment.
     */
    private void addHome() {
        replaceLiveMatches();
    }

    private void replaceHomeWithHome() {
        getSupportActionBar().setTitle("Live CricInfo");
        fragmentManager.popBackStack("fragment_home", fragmentManager.getBackStackEntryAt(0).getId());
    }

    /**
     * Each replace method swaps the fragment in R.id.group and pushes the transaction on the back
     * stack under its own tag, so tapping Live, Recent, Live leaves three entries; the toolbar
     * title changes at the same time.
     */
    public void replaceLiveMatches() {

        getSupportActionBar().setTitle("Live Matches");
        LiveMatches liveMatchesFragment = new LiveMatches();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.group, liveMatchesFragment, "fragment_live_matches");
        fragmentTransaction.addToBackStack("fragment_live_matches");
        fragmentTransaction.commit();
    }

    public void replaceRecentMatches() {
        getSupportActionBar().setTitle("Recent Matches");
        RecentMatches recentMatchesFragment = new RecentMatches();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.group, recentMatchesFragment, "fragment_recent_matches");
        fragmentTransaction.addToBackStack("fragment_recent_matches");
        fragmentTransaction.commit();
    }
    public void replaceUpcomingMatches() {
        // Hides the shared Global.textView; the Live and Recent methods leave its visibility as it
        // is.
        textView.setVisibility(View.GONE);

        getSupportActionBar().setTitle("Upcoming Matches");
        // Unlike LiveMatches and RecentMatches, this fragment and Browseseries receive the
        // activity in their constructor.
        UpcomingMatches upcomingMatchesFragment = new UpcomingMatches(this);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.group, upcomingMatchesFragment, "fragment_upcoming_matches");
        fragmentTransaction.addToBackStack("fragment_upcoming_matches");
        fragmentTransaction.commit();
    }

    public void replaceBrowseMatches() {
        textView.setVisibility(View.GONE);
        getSupportActionBar().setTitle("Browse Matches");
        Browseseries browseMatchesFragment = new Browseseries(this);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.group, browseMatchesFragment, "fragment_browse_matches");
        fragmentTransaction.addToBackStack("fragment_browse_matches");
        fragmentTransaction.commit();
    }
    /**
     * Finds the layout's banner and loads it with test devices registered, then creates and loads
     * a separate interstitial that loadInterstitialAd shows later.
     */
    private void loadAds() {
        adView = findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();

        // Requests from registered test devices get test ads; one id is fixed here and the other
        // comes from resources.
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        builder.addTestDevice(getString(R.string.test_device_id));
        AdRequest request = builder.build();
        adView.loadAd(request);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Collapses the banner so a failed load leaves no empty space.
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Reports the banner being opened to analytics through the application singleton.
                MyApplication.getInstance().trackEvent("AdMob Banner Ad", "Clicked", "AdMob Ad Event");
            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit));
        AdRequest.Builder interstitialBuilder = new AdRequest.Builder();

        interstitialBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        interstitialBuilder.addTestDevice(getString(R.string.test_device_id));
        AdRequest interstitialRequest = interstitialBuilder.build();
        interstitialAd.loadAd(interstitialRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                MyApplication.getInstance().trackEvent("AdMob Interstitial Ad", "Clicked", "AdMob Ad Event");
            }
        });
    }

    /**
     * Replaces the banner: the old AdView is removed and a new SMART_BANNER view with the same id
     * and layout params is appended to the parent, so later findViewById(R.id.adView) calls find
     * the new one; the parent must be a LinearLayout or the casts fail.
     */
    private void renewAd() {
        AdView srcAdView = findViewById(R.id.adView);
        LinearLayout.LayoutParams adviewParams = (LinearLayout.LayoutParams) srcAdView.getLayoutParams();
        LinearLayout parent = (LinearLayout)srcAdView.getParent();
        parent.removeView(srcAdView);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.banner_ad_unit));
        adView.setId(R.id.adView);
        adView.setLayoutParams(adviewParams);
        parent.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        builder.addTestDevice(getString(R.string.test_device_id));
        AdRequest request = builder.build();
        adView.loadAd(request);
    }

    /**
     * Shows the interstitial only once it has finished loading; interstitialAd is assigned only in
     * loadAds, which must have run first.
     */
    private void loadInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
        }
    }
    public void activityTransition() {
        // Overrides the transition animation for the activity change that was just started or
        // finished.
        overridePendingTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the event; other ids go to the superclass.
        int id = item.getItemId();
        switch (id) {
            case R.id.policy: {
                Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
                myWebLink.setData(Uri.parse("https://policy-site.example/privacy.html"));
                startActivity(myWebLink);
                return true;
            }
            case R.id.share: {
                Intent share = new Intent(Intent.ACTION_SEND);
                try {
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // The shared text ends with the store page address built from
                    // BuildConfig.APPLICATION_ID.
                    share.putExtra(Intent.EXTRA_TEXT, "\n Live Cricket Score "+ "provides you fast Live Cricket Score with accurate run and Session and everything that keep you in touch with cricket. \nDownload Link Here.\n" + "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID + "\n\n");
                    startActivity(Intent.createChooser(share, "Choose one"));
                } catch (Exception e) {

                }
                return true;
            }
            case R.id.rate: {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Opens this app's store page, built from the runtime package name.
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(i);
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the first starts Trendingactivity and then runs the
        // default back handling. Example: presses at 0 ms and 1500 ms leave; presses at 0 ms and
        // 2500 ms only show the toast twice.
        if (back) {
            startActivity(new Intent(MainActivity.this, Trendingactivity.class));
            super.onBackPressed();
            return;
        }
        this.back = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // The Handler posts to the main thread and disarms the flag two seconds after the first
        // press.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                back = false;
            }
        }, 2000);
    }

    /**
     * Returns null when no fragment tagged fragment_home is in the manager.
     */
    private Home homeFragment() {
        return (Home) fragmentManager.findFragmentByTag("fragment_home");
    }

    /**
     * Sends the user to the launcher home screen, finishes this activity, then shows the
     * interstitial if it has loaded.
     */
    public void exit() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        loadInterstitialAd();
    }

    /**
     * Same as exit() but without the interstitial; onResume calls it when it sees
     * fromBigScorecard.
     */
    private void exitTwo() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Must run after setContentView, since the tab views only exist once the layout is inflated.
     */
    public void findTabViews() {
        live = findViewById(R.id.live);
        recent = findViewById(R.id.recent);
        upcoming = findViewById(R.id.upcoming);
        browse = findViewById(R.id.browse);
        tlive = findViewById(R.id.tlive);
        trecent = findViewById(R.id.trecent);
        tupcoming = findViewById(R.id.tupcoming);
        tbrowse = findViewById(R.id.tbrowse);

    }
    /**
     * Each listener swaps the fragment and shows only its own indicator. On a click while the
     * tab's Global flag is 0, it also shows an interstitial through its helper and sets the flag
     * to 1, so later clicks skip the ad. The flags are static, so this state outlives this
     * activity instance.
     */
    public void setTabClickListeners() {
        live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.live == 0){
                    replaceLiveMatches();
                    tlive.setVisibility(View.VISIBLE);
                    trecent.setVisibility(View.GONE);
                    tupcoming.setVisibility(View.GONE);
                    tbrowse.setVisibility(View.GONE);

                    // This helper is also used by the Browse tab.
                    inter_google_to_facebook.showAd();
                    Global.live = 1;
                }
                else {
                    replaceLiveMatches();
                    tlive.setVisibility(View.VISIBLE);
                    trecent.setVisibility(View.GONE);
                    tupcoming.setVisibility(View.GONE);
                    tbrowse.setVisibility(View.GONE);
                }

            }
        });
        recent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.recent == 0){
                    replaceRecentMatches();
                    tlive.setVisibility(View.GONE);
                    trecent.setVisibility(View.VISIBLE);
                    tupcoming.setVisibility(View.GONE);
                    tbrowse.setVisibility(View.GONE);



                    // Recent has its own helper, separate from the one Live and Browse share.
                    inter_google_to_facebook_recent.showAd();

                    Global.recent = 1;
                }
                else {
                    replaceRecentMatches();
                    tlive.setVisibility(View.GONE);
                    trecent.setVisibility(View.VISIBLE);
                    tupcoming.setVisibility(View.GONE);
                    tbrowse.setVisibility(View.GONE);

                }

            }
        });
        browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.browse == 0){
                    replaceBrowseMatches();
                    tlive.setVisibility(View.GONE);
                    trecent.setVisibility(View.GONE);
                    tupcoming.setVisibility(View.GONE);
                    tbrowse.setVisibility(View.VISIBLE);

                    // Same helper as the Live tab.
                    inter_google_to_facebook.showAd();
                    Global.browse = 1;
                }
                else {
                    replaceBrowseMatches();
                    tlive.setVisibility(View.GONE);
                    trecent.setVisibility(View.GONE);
                    tupcoming.setVisibility(View.GONE);
                    tbrowse.setVisibility(View.VISIBLE);

                }

            }
        });

        upcoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.upcoming == 0){
                    replaceUpcomingMatches();
                    tlive.setVisibility(View.GONE);
                    trecent.setVisibility(View.GONE);
                    tupcoming.setVisibility(View.VISIBLE);
                    tbrowse.setVisibility(View.GONE);

                    // Upcoming has its own helper as well.
                    inter_google_to_facebook_upcoming.showAd();
                    Global.upcoming = 1;
                }
                else {
                    replaceUpcomingMatches();
                    tlive.setVisibility(View.GONE);
                    trecent.setVisibility(View.GONE);
                    tupcoming.setVisibility(View.VISIBLE);
                    tbrowse.setVisibility(View.GONE);

                }

            }
        });
    }
    public void show() {

    }
    /**
     * Posts a form request through the shared Volley queue and handles the reply in onResponse.
     * Network errors are ignored, so no dialog appears when the check fails.
     */
    private void checkUpdateStatus() {
        RequestQueue queue = VolleySingleton.getInstance(getApplicationContext()).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL1, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A dialog opens only when the JSON has status false and message "Update".
                // Example: {status:false, message:"Update", link:..., forceUpdate:"1"} sets both
                // flags and opens the dialog; status true, or any other message, does nothing.
                if (response != null) {
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        if (responseObject.has("status")&&responseObject.has("message")) {
                            boolean status = responseObject.getBoolean("status");
                            if (!status) {
                                String message = responseObject.getString("message");
                                if (message.equals("Update")) {
                                    updateStatus = true;
                                    // A missing link or forceUpdate field throws JSONException,
                                    // which is caught below, so no dialog opens.
                                    String appLink = responseObject.getString("link");
                                    String forceUpdate = responseObject.getString("forceUpdate");
                                    // Any forceUpdate other than "0" makes the update forced:
                                    // the dialog's btn3 then leaves the app instead of closing.
                                    if (!forceUpdate.equals("0")) {
                                        forceupdate = true;
                                    }
                                    popUpUpdateDialog(appLink);
                                }

                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                // Form body sent with the POST; the version is a fixed string equal to
                // VERSION_NAME here and is not read from BuildConfig.
                params.put("app_id", "YOUR_APP_ID");
                params.put("version", "1.0.2");
                return params;
            }

            // Basic authentication header
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String creds = String.format("%s:%s", "YOUR_USERNAME", "YOUR_PASSWORD");
                // NO_WRAP keeps the Base64 text on one line so the header value contains no line
                // break.
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                params.put("Authorization", auth);
                return params;
            }
        };

        queue.add(stringRequest);
    }
    private void popUpUpdateDialog(final String app_link)
    {
        // Builds the dialog from update_dialog: btn1 opens the server's link, and btn3 closes the
        // dialog or leaves the screen depending on forceupdate.
        final Dialog updateDialog = new Dialog(MainActivity.this);

        updateDialog.setContentView(R.layout.update_dialog);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(updateDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        updateDialog.getWindow().setAttributes(lp);
        updateDialog.setCancelable(true);
        TextView btn1 = updateDialog.findViewById(R.id.btn1);
        TextView btn3 = updateDialog.findViewById(R.id.btn3);
        TextView version = updateDialog.findViewById(R.id.version);
        try {
            versionName = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the lookup fails on a first call, versionName is still null and the text reads
        // "version : null".
        version.setText("version : "+versionName);


        WindowManager.LayoutParams lp2 = new WindowManager.LayoutParams();
        lp2.copyFrom(updateDialog.getWindow().getAttributes());
        lp2.width = WindowManager.LayoutParams.FILL_PARENT;
        updateDialog.getWindow().setAttributes(lp2);


        // A transparent window background lets only the layout's own background show.
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // app_link is the server's link field, opened as is with ACTION_VIEW.
                i.setData(Uri.parse(app_link));
                startActivity(i);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a forced update, btn3 starts Trendingactivity and finishes this activity
                // instead of returning to the tabs. Otherwise it only dismisses the dialog.
                if(forceupdate)
                {
                    Intent intent = new Intent(MainActivity.this, Trendingactivity.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    updateDialog.dismiss();
                }
            }
        });
        updateDialog.show();
    }
}
