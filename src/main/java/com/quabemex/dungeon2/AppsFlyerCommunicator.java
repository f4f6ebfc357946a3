/*
 * Starts AppsFlyer tracking and reports purchases to it. setActivity starts tracking on the UI
 * thread, and callPurchaseEvent needs setActivity to have run first so that mActivity is set.
 */
package com.quabemex.dungeon2;

import android.util.Log;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerCommunicator {
	static AppActivity mActivity;
	
	static void setActivity(AppActivity activity){
		mActivity = activity;
		
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		        AppsFlyerLib.getInstance().startTracking(mActivity.getApplication(), "YOUR_APPSFLYER_DEV_KEY");
			}
		});
	}
	
	// purchased=appsflyer purchase
	public static void callPurchaseEvent(String purchaseId, String type, String revenue, String currency){
		
		Log.v("appsflyer", "call purchase");
        // Values are passed as given, revenue included as a string, under the AppsFlyer purchase
        // keys. For example, ("gem100", "iap", "0.99", "USD") sends an af_purchase event with
        // those four values.
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_revenue", revenue); // revenue
        eventValue.put("af_content_type", type); // subscription
        eventValue.put("af_content_id", purchaseId); // iap
        eventValue.put("af_currency", currency); // USD
        AppsFlyerLib.getInstance().trackEvent(mActivity.getApplicationContext(), "af_purchase", eventValue);
	}
}
