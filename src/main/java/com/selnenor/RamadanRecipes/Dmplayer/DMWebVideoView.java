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

	public DMWebVideoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
	}

	public void setVideoId(String videoId, boolean autoPlay)
	{
		loadUrl(EMBED_URL + videoId + "?autoplay=" + (autoPlay ? 1 : 0));
	}

	/** Changes nothing: setVideoId takes the autoplay choice with each video. */
	public void setAutoPlay(boolean autoPlay)
	{
	}

	/** Ends playback and closes the player's screen. */
	public void handleBackPress(Activity activity)
	{
		loadUrl("about:blank");
		activity.finish();
	}
}
