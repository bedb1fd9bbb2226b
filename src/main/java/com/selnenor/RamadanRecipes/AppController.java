/*
 * Gives the whole process one analytics Tracker per TrackerName. Each tracker is created on first
 * request from the GoogleAnalytics instance with the fixed property id, and activities get theirs
 * through getTracker.
 */
package com.selnenor.RamadanRecipes;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application. It hands out one analytics Tracker per TrackerName, made on first use.
 */
public class AppController extends Application
{
	private static final String PROPERTY_ID = "UA-00000000-0";

	public enum TrackerName
	{
		APP_TRACKER
	}

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Synchronized so that two threads asking for the same name at first use cannot both create
	 * and store a tracker. Every later call returns the stored one, so callers share a single
	 * Tracker.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId)
	{
		if (!mTrackers.containsKey(trackerId))
		{
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			mTrackers.put(trackerId, analytics.newTracker(PROPERTY_ID));
		}
		return mTrackers.get(trackerId);
	}
}
