/*
 * Plays one video in an embedded DMWebVideoView, using the id, title, description and songid
 * passed in the launching intent. The player is set up only if a network connection exists at
 * creation. Otherwise a toast appears and mVideoView stays null, which onResume, onPause and
 * onBackPressed check before using it. While online it also loads an Audience Network interstitial
 * with this activity as its listener. The ad is shown as soon as it loads and destroyed in
 * onDestroy. The share action sends the title and a link built from songid.
 */
package com.selnenor.RamadanRecipes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.selnenor.RamadanRecipes.Dmplayer.DMWebVideoView;

import java.util.Random;

public class Playing_Video_Activity extends Activity implements 
InterstitialAdListener{
	
	private static final Random rgenerator = new Random();
	private DMWebVideoView mVideoView;
	 String str_id;
	 private String str_videotitle;
	 private String str_songid;
	private String str_description;
	 private int value;  
	 TextView title, tv_videotitle,tv_descrripition;
	 ProgressDialog barProgressDialog;
	 Handler updateBarHandler;
	 
	      String msg[]={"internet error","Download Failed",
					"video link error","Try later","Server busy"};
          /**
           * str_songid is appended to this prefix to form the link in the shared text.
           */
          String dailymotio_url="http://www.dailymotion.com/embed/video/"; 
          private InterstitialAd interstitialAd;  
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.video_play_screen);
		updateBarHandler =new Handler();
		// "id" selects the video to play, while "songid" is used only in the shared link.
		str_id=getIntent().getStringExtra("id");
		value=getIntent().getIntExtra("value", 0);
		str_videotitle =getIntent().getStringExtra("name");
		str_description=getIntent().getStringExtra("description");
		str_songid=getIntent().getStringExtra("songid");
		if(isNetworkConnected())
		{
			mVideoView = findViewById(R.id.dmWebVideoView);
	            mVideoView.setVideoId(str_id,true);
	            mVideoView.setAutoPlay(true);
		}
		else
		{
		      Toast.makeText(getApplicationContext(), "No Internet",
						Toast.LENGTH_SHORT).show();
		}
		// Initialize  ads
        initializeAds();
        
        // Load Audience Network interstitial ad
        if(isNetworkConnected())
        {
          // Without a connection no ad is created and interstitialAd stays null, which onDestroy
          // allows for.
          loadInterstitialAd();
        }
        
		tv_videotitle=findViewById(R.id.tv_videotitle);
		title=findViewById(R.id.tv_title);
		tv_descrripition=findViewById(R.id.tv_desc);
		title.setText(str_videotitle);
		tv_descrripition.setText(str_description);
	}
	 
	 /** Shares the video link together with the app's store page. */
	    public void openShare(View v)
	    {
	    	// For title "T" and songid "s", the text starts with "T", a blank line, then the
	    	// prefix followed by "s", and ends with the app's store promotion.
	    	String shareText=str_videotitle+"\n\n"+dailymotio_url+str_songid+"\n\n\n\nI just found this beautiful  App  \"Ramadan Recipes samplecook\""
	    			+ " on Play Store- Download Free Now\n https://play.google.com/store/apps/details?id=com.samplecook.RamadanRecipes";
	    	Intent shareIntent = new Intent(Intent.ACTION_SEND);
	    	shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Ramadan Recipes samplecook");
			shareIntent.putExtra(Intent.EXTRA_TEXT,
					shareText); 
			startActivity(Intent.createChooser(shareIntent, "Share via"));
	    	
	    }

	@Override
	public void onBackPressed() {
		// The player only exists when there was a connection at start
		if (mVideoView != null) {
			// The player decides how to handle back. freeMemory runs after either branch.
			mVideoView.handleBackPress(this);
		} else {
			super.onBackPressed();
		}
		freeMemory();
	}
	
	private void initializeAds()
	{

		
	}
	public void freeMemory()
	{
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}
	 @SuppressLint("HandlerLeak")
	@Override
	    protected void onResume() {
	        super.onResume();
	        // Lifecycle calls reach the player only on API 11 or later, and only when it was
	        // created.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && mVideoView != null) {
	            mVideoView.onResume();
	        }
	        
	    }
	@Override
	    protected void onPause() {
	        super.onPause();
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && mVideoView != null) {
	            mVideoView.onPause();
	        }
	    }
	
	private void loadInterstitialAd() {
	    // The activity itself is the listener, so load results arrive in the callbacks below.
	    interstitialAd = new InterstitialAd(Playing_Video_Activity.this, "YOUR_PLACEMENT_ID");
	    // Set the Listener
	    interstitialAd.setAdListener(this);
	    interstitialAd.loadAd();
	  }

	  /**
	   * Load errors are dropped; no retry is made and nothing is shown.
	   */
	  @Override
	  public void onError(Ad ad, AdError adError) {
	     
	  }

	  /**
	   * The ad is shown as soon as it has loaded, interrupting the video screen.
	   */
	  @Override
	  public void onAdLoaded(Ad ad) {
	    // Show the ad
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
	  protected void onDestroy(){
	    // The ad exists only if it was loaded while online at creation.
	    if (interstitialAd != null) {
	      interstitialAd.destroy();
	    }
	    super.onDestroy();
	  }
	  /**
	   * Same rule as the home screen: true only when the active network is both connected and
	   * available, and false when there is none.
	   */
	  public boolean isNetworkConnected() 
		{
			  ConnectivityManager mgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
			  NetworkInfo netInfo = mgr.getActiveNetworkInfo();
			  if(netInfo != null)
			  {
				  if(netInfo.isConnected() && netInfo.isAvailable())
					  return true;
				  else
					  return false;
			  }
			  else
			  {
				 return false;
			  }
		}
}
