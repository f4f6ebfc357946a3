package com.quabemex.dungeon2;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsCommunicator {
	static AppActivity mActivity;
	static Tracker t;
	
	static void setActivity(AppActivity activity){
		mActivity=activity;
	}
	
	
	
	static void initialize(){
		t = ((MyApplication) mActivity.getApplication()).getTracker(
	            MyApplication.TrackerName.APP_TRACKER);
		t.setScreenName("1655F_ANDROID_START");
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	static void callAnalytics(String data) {
		t.setScreenName("1655F_ANDROID_"+data);
    	t.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	//카테고리, 동작, 라벨
	static void callAnalyticsEvent(String category,String action,String label)
	{
		HitBuilders.EventBuilder builder=new HitBuilders.EventBuilder();
		builder.setCategory(category);
		builder.setAction(action);
		builder.setLabel(label);
		builder.setValue(1);
		t.send(builder.build());
	}
}
