package com.selnenor.RamadanRecipes.Dmplayer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Plays a Dailymotion video in its embed page.
 */
public class DMWebVideoView extends WebView
{
	private static final String EMBED_URL = "http://www.dailymotion.com/embed/video/";
	private boolean mAutoPlay;

	public DMWebVideoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
	}

	public void setVideoId(String videoId, boolean autoPlay)
	{
		mAutoPlay = autoPlay;
		loadUrl(EMBED_URL + videoId + "?autoplay=" + (mAutoPlay ? 1 : 0));
	}

	/** Takes effect at the next setVideoId. */
	public void setAutoPlay(boolean autoPlay)
	{
		mAutoPlay = autoPlay;
	}

	/** Ends playback and closes the player's screen. */
	public void handleBackPress(Activity activity)
	{
		loadUrl("about:blank");
		activity.finish();
	}
}
