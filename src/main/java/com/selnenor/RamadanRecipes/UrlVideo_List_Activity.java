/*
 * Fetches up to 100 videos from one of six fixed JSON endpoints, chosen by the "valuerul" intent
 * extra, lists them in a ListView through Video_CustomAdapter, and opens Playing_Video_Activity
 * for the tapped row. The download runs in the getallupdates AsyncTask, which refills the static
 * mDatamodel_list off the main thread; onPostExecute then binds that same list, and the click
 * listener reads it by row position. Alongside, a banner is refreshed by a timer loop: onResume
 * starts a thread that sleeps and then posts to myHandler, which loads an ad and starts the next
 * thread, until onPause interrupts the loop. When the device is online at creation, an
 * interstitial is also requested and shown as soon as it loads.
 */
package com.selnenor.RamadanRecipes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selnenor.RamadanRecipes.Customadapter.Video_CustomAdapter;
import com.selnenor.RamadanRecipes.Datamodel.Vide_DataModel;
import com.selnenor.RamadanRecipes.Pase.ServiceHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Runnable so the activity itself is the body of each banner-timer thread, and
 * InterstitialAdListener so it receives the interstitial's callbacks.
 */
public class UrlVideo_List_Activity extends Activity implements Runnable, InterstitialAdListener {
    TextView tv_headertitle;
    public final static String ARG_LAYOUT = "layout";

    private ProgressDialog pDialog;
    private DisplayMetrics metrics;
    private JSONArray update_jsonarray;
    private String str_duration;

    private static final String TAG = UrlVideo_List_Activity.class.getSimpleName();

    String finalvideourl, str_id, str_title, str_thumbnailurl, str_description, explicit;
    /**
     * Static, so one list is shared by every instance of this screen; each fetch clears and
     * refills it in the background, and the adapter and the click handler read it afterwards.
     */
    public static List<Vide_DataModel> mDatamodel_list = new ArrayList<Vide_DataModel>();
    ListView mvideo_list;

    Video_CustomAdapter mVideoCustomAdapter;
    int valuerul;
    private InterstitialAd interstitialAd;

    ImageView adImg;
    AdView adview;
    AdRequest adRequest;
    Thread thread;
    /**
     * Delay in milliseconds before the next banner load: 3000 after a resume, 30000 after a load
     * while online, 1000 while offline.
     */
    int timerValue = 3000;
    Boolean setListener = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_videoview);

        mvideo_list = findViewById(R.id.listView);
        tv_headertitle = findViewById(R.id.tv_headertitle);

        // A missing extra defaults to 0, which selects the first endpoint.
        valuerul = getIntent().getIntExtra("valuerul", 0);

        initializeAds();

        // Maps the extra to an endpoint; for example, 3 picks a playlist URL rather than a user's
        // uploads. Any value outside 0 to 5 matches no case, so finalvideourl stays null.
        switch (valuerul) {
            case 0:
                finalvideourl = "https://api.dailymotion.com/user/MasalaTV/videos?fields=id,description,duration_formatted,thumbnail_360_url,title&limit=100";
                break;

            case 1:
                finalvideourl = "https://api.dailymotion.com/user/F3Recipes/videos?fields=id,description,duration_formatted,thumbnail_360_url,title&limit=100";
                break;

            case 2:
                finalvideourl = "https://api.dailymotion.com/user/videorecipes/videos?fields=id,description,duration_formatted,thumbnail_360_url,title&limit=100";
                break;

            case 3:
                finalvideourl = "https://api.dailymotion.com/playlist/x43zbx/videos?fields=id,description,duration_formatted,thumbnail_360_url,title&limit=100";
                break;

            case 4:
                finalvideourl = "https://api.dailymotion.com/playlist/x3mcb6/videos?fields=id,description,duration_formatted,thumbnail_360_url,title&limit=100";
                break;

            case 5:
                finalvideourl = "https://api.dailymotion.com/playlist/x345fl/videos?fields=id,description,duration_formatted,thumbnail_360_url,title&limit=100";
                break;



        }

        if (isNetworkConnected()) {
            loadInterstitialAd();
        }

        // The screen metrics are captured before the fetch starts because onPostExecute hands them
        // to the adapter.
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // When offline, only a toast is shown; no adapter or click listener is set, so the list
        // stays blank.
        if (isNetworkConnected()) {
            new getallupdates().execute();
        } else {
            Toast.makeText(getApplicationContext(), "no internet", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * The banner starts hidden and is only made visible from onAdLoaded; a failed load hides it
     * again.
     */
    private void initializeAds() {
        adview = this.findViewById(R.id.adView);
        adview.setVisibility(View.GONE);
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                String errorReason = "onAdFailedToLoad: " + getErrorReason(i);
                adview.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {

                adview.setVisibility(View.VISIBLE);
            }
        });

        AdManager.loadAdMobInterstitial(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Runs on a worker thread. An interrupt during the sleep lands in the catch and ends the
     * thread without posting, which is how onPause breaks the refresh loop.
     */
    public void run() {
        try {
            Thread.sleep(timerValue);
            myHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (isNetworkConnected()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adview.loadAd(adRequest);
                timerValue = 30000;
            } else {
                adview.setVisibility(View.GONE);
                timerValue = 1000;
                setListener = false;
            }
            thread.interrupt();
            thread = new Thread(UrlVideo_List_Activity.this);
            thread.start();
        }
    };

    /**
     * Turns an ad error code into text; any code not listed yields an empty string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the delay so the first banner request after returning comes 3 seconds later, then
        // starts a new loop.
        timerValue = 3000;
        thread = new Thread(this);
        thread.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the timer: a sleeping thread is interrupted and a refresh already queued is dropped.
        thread.interrupt();
        myHandler.removeMessages(0);
    }


    /**
     * Runs the network request and JSON parsing off the main thread, then binds the result to the
     * ListView on the main thread.
     */
    class getallupdates extends AsyncTask<String, String, String> {
        boolean failure = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(UrlVideo_List_Activity.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            ServiceHandler sh = new ServiceHandler();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(finalvideourl, ServiceHandler.GET);

            Log.d("Response: ", "> " + jsonStr);

            // On a null response the list is not cleared, so any rows left from an earlier fetch
            // are shown again.
            if (jsonStr != null) {
                try {
                    // Clearing first stops repeated fetches from stacking duplicates. If a
                    // JSONException occurs partway through, the rows parsed before the error stay
                    // in the list.
                    mDatamodel_list.clear();
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    update_jsonarray = jsonObj.getJSONArray("list");
                    for (int i = 0; i < update_jsonarray.length(); i++) {
                        Vide_DataModel mVide_DataModel = new Vide_DataModel();
                        JSONObject c = update_jsonarray.getJSONObject(i);
                        // Each key is optional; when one is absent, that setter is skipped and the
                        // model keeps its own default for the field.
                        if (c.has("id")) {
                            str_id = c.getString("id");
                            mVide_DataModel.setId(str_id);
                        }
                        if (c.has("thumbnail_360_url")) {
                            str_thumbnailurl = c.getString("thumbnail_360_url");
                            mVide_DataModel.setThumbnail_url(str_thumbnailurl);
                        }

                        if (c.has("title")) {
                            str_title = c.getString("title");
                            mVide_DataModel.setTitle(str_title);
                        }

                        if (c.has("description")) {
                            str_description = c.getString("description");
                            mVide_DataModel.setDescription(str_description);
                        }

                        if (c.has("duration_formatted")) {
                            str_duration = c.getString("duration_formatted");
                            mVide_DataModel.setDuration(str_duration);
                        }


                        mDatamodel_list.add(mVide_DataModel);

                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");

            }
            // The return value is unused; onPostExecute ignores its argument.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

            super.onPostExecute(file_url);
            // Runs on the main thread after doInBackground returns, so the list is complete before
            // the adapter reads it.
            pDialog.dismiss();
            // The adapter is built even when the list is empty, which gives an empty ListView.
            mVideoCustomAdapter = new Video_CustomAdapter(UrlVideo_List_Activity.this, mDatamodel_list, metrics);
            mvideo_list.setAdapter(mVideoCustomAdapter);
            mVideoCustomAdapter.notifyDataSetChanged();
            mvideo_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    Intent video_intent = new Intent(UrlVideo_List_Activity.this, Playing_Video_Activity.class);
                    // Position indexes the same list the adapter shows, so row pos maps to
                    // mDatamodel_list.get(pos). The id is sent twice, as "id" and as "songid", and
                    // "value" carries the row position.
                    video_intent.putExtra("id", mDatamodel_list.get(pos).getId());
                    video_intent.putExtra("name", mDatamodel_list.get(pos).getTitle());
                    video_intent.putExtra("description", mDatamodel_list.get(pos).getDescription());
                    video_intent.putExtra("songid", mDatamodel_list.get(pos).getId());
                    video_intent.putExtra("value", pos);
                    startActivity(video_intent);
                }
            });
        }
    }


    @Override
    public void onError(Ad ad, AdError adError) {

    }

    private void loadInterstitialAd() {
        // Registering this activity as the listener routes the load result to onAdLoaded below,
        // which shows the ad.
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");

        interstitialAd.setAdListener(this);

        interstitialAd.loadAd();
    }

    /**
     * Shows the interstitial as soon as it arrives, over the list.
     */
    public void onAdLoaded(Ad ad) {
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    protected void onDestroy() {
        // Null only when the device was offline in onCreate, since the ad is created only then.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // A fetch still running when the screen goes (a rotation) must not leave its dialog's window.
        if (pDialog != null) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Returns true only when an active network exists and reports itself both connected and
     * available; with no active network it returns false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager mgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = mgr.getActiveNetworkInfo();
        if (netInfo != null) {
            if (netInfo.isConnected() && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }
}
