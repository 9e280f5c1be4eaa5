/*
 * Shows a four-column grid of apps fetched from a remote JSON service, alongside native and
 * interstitial ads, and on back press asks for a rating or offers to exit. onCreate sets up the ad
 * objects and binds an empty list to the adapter, then getTrendingAppdata posts a form request.
 * The response listener appends entries to that same list and notifies the adapter. onBackPressed
 * reads a flag from the "notes" preferences, which only the rating dialog's confirm button sets,
 * to choose between the rating and exit dialogs. The nested InterstitialAds class loads an
 * Audience Network interstitial first and falls back to Google Mobile Ads if that load errors.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.start;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elvonix.Live_IPLscore.live_cricket_score.Adshelper.Consta_Native2;
import com.elvonix.Live_IPLscore.live_cricket_score.Adshelper.G_to_F_native;
import com.elvonix.Live_IPLscore.live_cricket_score.Adshelper.Inter_Google_to_Facebook;
import com.elvonix.Live_IPLscore.live_cricket_score.MainActivity;
import com.elvonix.Live_IPLscore.live_cricket_score.R;
import com.elvonix.Live_IPLscore.live_cricket_score.utils.VolleySingleton;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Trendingactivity extends AppCompatActivity {
    public static final String TAG = Trendingactivity.class.getName();
    RecyclerView mAppRecycler;
    TrendingAppAdapter mAdapter;
    ArrayList<TrendingApp> mApplist;
    RequestQueue requestQueue;
    StringRequest stringRequest;
    private InterstitialAd interstitialAd;
    String iconPrimaryUrl;
    /**
     * Built in onCreate; its constructor starts loading an Audience Network interstitial as soon
     * as this screen opens.
     */
    private InterstitialAds mInterstitialAds;
    /**
     * Replaced in onResume, so the exit dialog's "no" button uses the instance built at the most
     * recent resume.
     */
    Inter_Google_to_Facebook inter_google_to_facebook;
    LinearLayout linearLayout;
    TextView textViewTitle;
    /**
     * Receives a POST carrying the form fields from getParams; the expected reply shape is checked
     * in onResponse.
     */
    String Url = "https://trending-apps.example/service/appList/format/json";
    /**
     * Assigned on each back press, not in onCreate.
     */
    SharedPreferences savednotes;
    boolean hasRated;
    boolean ratiing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trendingactivity);

        // Initializes the Audience Network SDK before any of the ad objects below are built.
        AudienceNetworkAds.initialize(this);
        inter_google_to_facebook = new Inter_Google_to_Facebook(this);

        linearLayout = findViewById(R.id.linn);
        // The native ad is placed into the linn container; the instance itself is not kept.
        new G_to_F_native(this, linearLayout, getString(R.string.nativeFb));

        mInterstitialAds = new InterstitialAds(this, getString(R.string.fbInter2));

        mAppRecycler = findViewById(R.id.trending_recycler);
        // Four app cards per row.
        mAppRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        mAppRecycler.setHasFixedSize(true);

        // The adapter holds this same list object, so the network callback must add to it rather
        // than replace it, then notify the adapter.
        mApplist = new ArrayList<>();
        mAdapter = new TrendingAppAdapter(this, mApplist, R.layout.trending_app_card);
        mAppRecycler.setAdapter(mAdapter);

        // The request is asynchronous, so the grid stays empty until a valid response arrives.
        getTrendingAppdata();
    }

    /**
     * Sends the screen and app identifiers as form fields with a Basic auth header, then fills
     * mApplist from the JSON reply.
     */
    private void getTrendingAppdata() {

        // The app's one shared queue, so no queue and its threads are left behind by this screen.
        requestQueue = VolleySingleton.getInstance(getApplicationContext()).getRequestQueue();

        stringRequest = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null body is ignored and leaves the grid unchanged.
                if (response != null) {

                    Log.e(TAG, "Response:" + response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // If any of the three top-level keys is missing, or status is false,
                        // nothing is added and the adapter is not notified.
                        if (jsonObject.has("status") && jsonObject.has("APP_ICON_URL") && jsonObject.has("result")) {
                            if (jsonObject.getBoolean("status")) {
                                // The base icon URL is joined to each item's icon by plain
                                // concatenation with no separator added, e.g. "icons/" + "a.png"
                                // gives "icons/a.png".
                                iconPrimaryUrl = jsonObject.getString("APP_ICON_URL");
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject appobject = jsonArray.getJSONObject(i);

                                    // An item lacking any of the three keys is skipped while the
                                    // rest of the array is still read.
                                    if (appobject.has("application_link") && appobject.has("application_name") && appobject.has("icon")) {
                                        String appurl = appobject.getString("application_link");
                                        String appname = appobject.getString("application_name");
                                        String appimageUrl = iconPrimaryUrl + appobject.getString("icon");
                                        Log.e(TAG, "insert" + appname);

                                        // TrendingApp takes its arguments in the order name, store
                                        // link, image URL.
                                        mApplist.add(new TrendingApp(appname, appurl, appimageUrl));
                                    }
                                }
                                // Notified once after the loop, even when no item qualified.
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (JSONException e) {
                        // A parse error partway through the array stops the loop; items already
                        // added stay in mApplist, but notifyDataSetChanged is skipped.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            // On a network or HTTP error, the grid is left as it is and no message is shown.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("screen_id", "9");
                map.put("app_id", "YOUR_APP_ID");
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                String creds = String.format("%s:%s", "YOUR_USERNAME", "YOUR_PASSWORD");
                // NO_WRAP keeps Base64 from inserting line breaks, which would otherwise end up
                // inside the header value.
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                params.put("Authorization", auth);
                return params;
            }
        };
        requestQueue.add(stringRequest);

    }

    // Shows the rating dialog until the user has rated, the exit dialog afterwards
    @Override
    public void onBackPressed() {
        savednotes = this.getSharedPreferences("notes", Context.MODE_PRIVATE);
        // The boolean under appLaunchCountt defaults to false, so back presses show the rating
        // dialog until the confirm button stores true.
        hasRated = savednotes.getBoolean("appLaunchCountt", false);
        if (hasRated == false) {
            final Dialog rateDialog = new Dialog(Trendingactivity.this);
            rateDialog.setContentView(R.layout.rate);
            TextView yesnow = rateDialog.findViewById(R.id.fd);
            TextView no = rateDialog.findViewById(R.id.cc);
            RatingBar rating = rateDialog.findViewById(R.id.rattt);
            // Copies the dialog window's current attributes and widens them to full width before
            // applying them back.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(rateDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            rateDialog.getWindow().setAttributes(layoutParams);
            // A transparent window background leaves only the layout's own drawing visible instead
            // of the default dialog frame.
            rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            // The star value is not read anywhere; the confirm button behaves the same for any
            // rating.
            rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                }
            });
            yesnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Persisting true (apply writes asynchronously) sends every later back press
                    // to the exit dialog instead.
                    ratiing = true;
                    SharedPreferences.Editor editor = savednotes.edit();
                    editor.putBoolean("appLaunchCountt", ratiing);
                    editor.apply();

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens this package's Play Store page through an ACTION_VIEW intent.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                    // Only the dialog closes; this activity stays open behind the store page.
                    rateDialog.dismiss();

                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateDialog.dismiss();
                    finish();
                    // finishAffinity also finishes the activities below this one in the task that
                    // share its affinity, closing the app's screens.
                    finishAffinity();
                }
            });
            rateDialog.show();
            // Width and height are set again on the window after show().
            rateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            final Dialog dialog = new Dialog(Trendingactivity.this);
            dialog.setContentView(R.layout.exiit);
            TextView yes = dialog.findViewById(R.id.yes_btn);
            TextView no = dialog.findViewById(R.id.no_btn);
            // Both containers come from the exit layout and are handed to Consta_Native2.
            LinearLayout linearLayout = dialog.findViewById(R.id.trending_recyclerr);
            LinearLayout linearLayout1 = dialog.findViewById(R.id.trending_recyclerrr);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            new Consta_Native2(Trendingactivity.this, linearLayout, linearLayout1);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "Yes" closes this screen and the activities below it that share its
                    // affinity.
                    finish();
                    finishAffinity();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // MainActivity is started before the interstitial is shown; this activity is
                    // not finished, so it stays in the back stack.
                    Intent intent = new Intent(Trendingactivity.this, MainActivity.class);
                    startActivity(intent);
                    inter_google_to_facebook.showAd();
                    dialog.dismiss();
                }
            });

            dialog.show();

            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        }
    }

    /**
     * Loads an interstitial on creation: Audience Network first, with Google Mobile Ads requested
     * only if the first load errors before any display. AdLoadedFlag marks that some ad is ready,
     * while FbInterFlag and AmInterFlag record which network supplied it; showAd reads these
     * flags.
     */
    public class InterstitialAds {

        String FbAdId;
        Context mContext;
        private com.facebook.ads.InterstitialAd FbInterstitialAd;
        private InterstitialAd AmInterstitialAd;
        private boolean AdLoadedFlag = false;
        private boolean AdRequestFlag = false;
        private boolean FbInterFlag = false;
        private boolean AmInterFlag = false;
        /**
         * Set once an Audience Network ad has been displayed, so a later onError does not trigger
         * the Google fallback.
         */
        private boolean adShowStatas = false; //for handling onError

        public InterstitialAds(Context context, String FbInterAdId) {
            mContext = context;
            FbAdId = FbInterAdId;
            Log.e(TAG, "Constuctor->" + mContext);
            // Loading begins in the constructor, so the context and ad id must be valid when the
            // object is built.
            loadFbInterstitialAd();
        }

        private void loadFbInterstitialAd() {
            AdRequestFlag = true;
            FbInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, FbAdId);
            FbInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    adShowStatas = true;
                    Log.e(TAG, "Fb show->" + mContext);
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Clears readiness so that showAd does nothing until the fallback ad loads.
                    AdLoadedFlag = false;
                    Log.e(TAG, "Fb error->" + mContext + "->" + adError);
                    if (!adShowStatas) {
                        // Fallback path: for example, if no Audience Network fill arrives before
                        // display, the Google ad is requested and, once loaded, sets AdLoadedFlag
                        // and AmInterFlag.
                        loadAmInterstitialAd();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    AdLoadedFlag = true;
                    FbInterFlag = true;
                    Log.e(TAG, "Fb loaded->" + mContext);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

            });
            FbInterstitialAd.loadAd();
        }


        private void loadAmInterstitialAd() {
            AdRequestFlag = true;
            AmInterstitialAd = new InterstitialAd(mContext);
            // The Google ad unit id comes from a string resource, not from the constructor
            // argument.
            AmInterstitialAd.setAdUnitId(mContext.getString(R.string.interstitial_full_screen));
            AmInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // A failed Google load leaves both networks unready; no further retry is made
                    // here.
                    AmInterFlag = false;
                    AdLoadedFlag = false;
                    Log.e(TAG, "Am error->" + mContext + "->" + i);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdLoadedFlag = true;
                    AmInterFlag = true;
                    Log.e(TAG, "Am loaded->" + mContext);
                }
            });
            AmInterstitialAd.loadAd(new AdRequest.Builder().build());
        }

        /**
         * Shows nothing unless a load succeeded, and prefers Audience Network: when FbInterFlag is
         * set, the Google ad is not considered even if it is loaded.
         */
        public void showAd() {
            if (AdLoadedFlag) {
                if (FbInterFlag) {
                    // A second check against the SDK's own loaded state before showing.
                    if (FbInterstitialAd.isAdLoaded()) {
                        Log.e(TAG, "Fb ready show->" + mContext);
                        FbInterstitialAd.show();
                    }
                } else if (AmInterFlag) {
                    if (AmInterstitialAd.isLoaded()) {
                        Log.e(TAG, "Am ready show->" + mContext);
                        AmInterstitialAd.show();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Builds a fresh Inter_Google_to_Facebook on every resume, replacing the one created in
        // onCreate.
        inter_google_to_facebook = new Inter_Google_to_Facebook(this);
    }
}
