/*
 * Sends Google Analytics screen views and events through one shared Tracker. setActivity and then
 * initialize must run before the other calls, because tracker stays null until initialize.
 */
package com.quabemex.dungeon2;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsCommunicator {
	static AppActivity mActivity;
	static Tracker tracker;
	
	static void setActivity(AppActivity activity){
		mActivity=activity;
	}
	
	
	
	static void initialize(){
		tracker = ((MyApplication) mActivity.getApplication()).getTracker(
	            MyApplication.TrackerName.APP_TRACKER);
		tracker.setScreenName("1655F_ANDROID_START");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	static void callAnalytics(String data) {
		// Every screen name carries the same prefix, e.g. data "SHOP" gives "1655F_ANDROID_SHOP".
		tracker.setScreenName("1655F_ANDROID_"+data);
    	tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	//카테고리, 동작, 라벨
	static void callAnalyticsEvent(String category,String action,String label)
	{
		HitBuilders.EventBuilder builder=new HitBuilders.EventBuilder();
		builder.setCategory(category);
		builder.setAction(action);
		builder.setLabel(label);
		// Each event is sent with a fixed value of 1.
		builder.setValue(1);
		tracker.send(builder.build());
	}
}
