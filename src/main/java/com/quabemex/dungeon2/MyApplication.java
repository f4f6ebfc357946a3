/*
 * Keeps one Analytics tracker per TrackerName. Each is made on its first request from the
 * GoogleAnalytics singleton and cached in mTrackers.
 */
package com.quabemex.dungeon2;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApplication extends Application {
	public enum TrackerName {
		APP_TRACKER
	}

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Synchronized so two threads asking at once cannot both miss the cache and each make a
	 * tracker.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker("YOUR_ANALYTICS_TRACKING_ID"));
		}
		return mTrackers.get(trackerId);
	}
}
