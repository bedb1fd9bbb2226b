/*
 * Home screen. On creation it logs a screen view to Google Analytics and an app event to the
 * Facebook SDK, then hides the banner until an ad arrives. A refresh loop starts on every resume:
 * a worker thread sleeps for timerValue milliseconds and posts message 0 to myHandler. On the UI
 * thread the handler either requests a new banner or hides it, sets the next delay, and starts the
 * next worker. onPause breaks the loop. The buttons open the video list with an index, share the
 * app, open the store page or the about screen, or show the exit dialog that the back key also
 * shows.
 */
package com.selnenor.RamadanRecipes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Index_Activity extends Activity implements Runnable
{

	
	ImageView adImg;
	/**
	 * Holds the current refresh worker. myHandler replaces it on every pass, and onPause
	 * interrupts it.
	 */
	Thread thread;
	/**
	 * Delay in milliseconds before the next refresh. It is 3000 after a resume, 30000 after a
	 * banner request, and 1000 while offline.
	 */
	int timerValue=3000;
	 AsyncTask<Void, Void, Void> mRegisterTask;
	AdRequest adRequest;
	AdView adview;
	Tracker mTracker;
	Boolean setListener=false;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_activity);  
		 // Obtain the shared Tracker instance.
	    AppController application = (AppController) getApplication();
	    // The cast works only when the manifest's application class is AppController, which owns
	    // the shared tracker.
	    mTracker = application.getTracker(AppController.TrackerName.APP_TRACKER);
	    mTracker.setScreenName("Ramadan Recipes samplecook"); 
	    mTracker.send(new HitBuilders.AppViewBuilder().build());
	    
	    // The SDK is initialized with the application context before a logger is created from it.
	    FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.newLogger(this).logEvent("Ramadan Recipes samplecook");
	    
		adview=findViewById(R.id.adView);
		// The banner takes no space until onAdLoaded makes it visible, so a pending or failed ad
		// leaves no gap.
		adview.setVisibility(View.GONE);
		adview.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed() 
			{
				
			}

			@Override
			public void onAdFailedToLoad(int errorCode) 
			{
				String message="onAdFailedToLoad: "+getErrorReason(errorCode);
			
			    // A failed load collapses the banner again. The next attempt comes from the
			    // refresh loop, not from this listener.
			    adview.setVisibility(View.GONE);	      
			}

			@Override
			public void onAdLeftApplication() 
			{
				
			}

			@Override
			public void onAdOpened()
			{
				
			}

			@Override
			public void onAdLoaded() 
			{
				adview.setVisibility(View.VISIBLE);	
			}
			
		});
	}
	@Override
	protected void onStart() {
	  super.onStart();
	  GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
	  super.onStop();
	  GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	public void onClick(View v)
	{
		// One intent is built for every click. Only the six list buttons use it; share, more,
		// about and exit ignore it.
		Intent tariqjameel_intent= new Intent(Index_Activity.this,UrlVideo_List_Activity.class);
		
		switch (v.getId())
		{
		case R.id.btn_ramadanrecipe:
			// Each list button passes a distinct integer under "valuerul": 0 to 3 for the four
			// recipe buttons, 4 for cooking and 5 for drinks.
			tariqjameel_intent.putExtra("valuerul", 0);
			startActivity(tariqjameel_intent);
			break;
			
			
		case R.id.btn_ramadanrecipe2:
			tariqjameel_intent.putExtra("valuerul", 1);
			startActivity(tariqjameel_intent);
			 break;
			 
			 
		case R.id.btn_ramadanrecipe3:
			tariqjameel_intent.putExtra("valuerul", 2);
			startActivity(tariqjameel_intent);
			 break;	
			
			
		case R.id.btn_ramadanrecipe4:
			tariqjameel_intent.putExtra("valuerul", 3);
			startActivity(tariqjameel_intent);
			break;
			
			
		case R.id.btn_cooking:
			tariqjameel_intent.putExtra("valuerul", 4);
           startActivity(tariqjameel_intent);
			
			break;
			
			
		case R.id.btn_drinks:
	       
			tariqjameel_intent.putExtra("valuerul", 5);
		    startActivity(tariqjameel_intent);
			break;
			
			
		case R.id.shareBtn:
			String shareText="I just found this beautiful  App  \"Ramadan Recipes samplecook \" on Play Store- Download Free Now\n https://play.google.com/store/apps/details?id=com.samplecook.RamadanRecipes";
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Ramadan Recipes samplecook ");
			shareIntent.putExtra(Intent.EXTRA_TEXT,
					shareText); 
			// Wrapping the intent in createChooser shows the app picker on every share instead of
			// reusing a default app.
			startActivity(Intent.createChooser(shareIntent, "Share via"));
			break;
			
			
		case R.id.more_Btn:	
			String link="https://play.google.com/store/apps/developer?id=Samplecook";
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(link));
			startActivity(browserIntent);
			break;
			
			
		case R.id.aboutBtn:
			
		     // The analytics event is sent before the about screen opens, so it is recorded even
		     // if the user leaves that screen at once.
		     mTracker.send(new HitBuilders.EventBuilder()
		    .setCategory("about Icon")
		    .setAction("Button")
		    .setLabel("about Icon")
		    .build());
			
			Intent i=new Intent(Index_Activity.this,Aboutus_activity.class);
			startActivity(i);
			break;		
			
		case R.id.exitBtn:		
			show_dialog();
			break;
		}
	}

	/**
	 * The handler is created while the activity is built on the main thread, so handleMessage runs
	 * there and may touch adview.
	 */
	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler()
	{                                
		 public void handleMessage(Message msg)
		 {                                      
		
			 
			 if(isNetworkConnected())
			  {
			      AdRequest adRequest=new AdRequest.Builder().build();
			
					adview.loadAd(adRequest);
			     // When online, a banner is requested and the next refresh comes 30000 ms later.
			     // When offline, the banner is hidden and the network is checked again after 1000
			     // ms.
			     timerValue=30000;
			  }
	
			 else
			 {
				
					adview.setVisibility(View.GONE);	
			     timerValue=1000;
			     setListener=false; 	    
			 }
	    	
	    	// The worker that posted this message has usually already returned, so the interrupt
	    	// matters only if one is still sleeping. A new worker then carries the loop on with
	    	// the updated timerValue.
	    	thread.interrupt();
	         
	          thread=new Thread(Index_Activity.this); 
	          thread.start();
	             
		 }                
	};        
	@Override
	public void run()
	{
		// An interrupt during the sleep throws, the exception is caught and no message is posted,
		// which ends the loop.
		try 
		{
			Thread.sleep(timerValue);
			myHandler.sendEmptyMessage(0);
					
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Maps the four known AdRequest error codes to text. Any other code gives an empty string.
	 */
	private String getErrorReason(int errorCode)
	{
		String errorReason = "";
		switch(errorCode)
		{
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
	protected void onResume()
	{
		super.onResume();
		
		// Resetting the delay makes the first banner request come 3 s after each resume, whatever
		// delay the last pass had set.
		timerValue=3000;
  	     thread=new Thread(this); 
             thread.start();
   
	}
   
   @Override
	protected void onPause()
	{
		super.onPause();
		// Stops the refresh loop: a sleeping thread is interrupted and a refresh already queued is
		// dropped.
		thread.interrupt();
		myHandler.removeMessages(0);
	
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean check = false;

		// Only the first back event, with repeat count 0, opens the exit dialog and returns true
		// to consume it. Held-key repeats and all other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) 
		{
			show_dialog();
			 check=true;
		}
		else
		{
			check=super.onKeyDown(keyCode, event);
			
		}
		return check;
		
	}
	/**
	 * Builds a title-less dialog from exit_dialog. Cancel only dismisses it; exit calls freeMemory
	 * and then finishes this activity.
	 */
	public void show_dialog()
	{
		final Dialog dialog=new Dialog(Index_Activity.this);				
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.exit_dialog);
		TextView message=dialog.findViewById(R.id.tv_message);
		message.setText(R.string.exitmessage);
		final TextView tv_cancel=dialog.findViewById(R.id.btn_cancel);
		TextView tv_exit=dialog.findViewById(R.id.btn_exis);
		            dialog.show();
	            tv_cancel.setOnClickListener(new android.view.View.OnClickListener() 
		{	
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
	   tv_exit.setOnClickListener(new android.view.View.OnClickListener() 
		{	
			@Override
			public void onClick(View v)
			{
				
				  freeMemory();
				 finish();
			}
		});
	    
	

	}
	/**
	 * Asks the runtime to run pending finalizers and collect garbage. Both calls are hints that
	 * the VM may act on later or not at all.
	 */
	public void freeMemory()
	{
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}
	/**
	 * Returns true only when an active network exists and reports itself both connected and
	 * available. With no active network the info is null and the result is false.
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
