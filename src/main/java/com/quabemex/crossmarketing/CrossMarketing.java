/*
 * Gathers device data for a cross-promotion layer: an advertising ID fetched on a background
 * thread, the locale's country, and a referrer string kept in shared preferences. It also opens
 * URLs through the stored Activity. setActivity must run before any other method, because each one
 * reads mActivity.
 */
package com.quabemex.crossmarketing;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.Locale;

public class CrossMarketing {
    public static Activity mActivity;
	
	/**
	 * Holds the empty string until the background task started by initialize finishes, so
	 * getDeviceUniqueID returns "" if it is called earlier.
	 */
	static String strAdid = "";
	
	public static void setActivity(Activity activity) {
		mActivity = activity;
	}
	public static void initialize() {

		/* AdvertisingID */
		class GoogleAppIdTask extends AsyncTask<Void, Void, String> {
			@Override
			protected String doInBackground(Void... params) {

				AdvertisingIdClient.Info adInfo = null;

				try {
					// This Play services call blocks, which is why it runs in an AsyncTask. Any
					// caught exception leaves adInfo null.
					adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mActivity);
				} catch (IOException | GooglePlayServicesNotAvailableException e) {
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (GooglePlayServicesRepairableException e) {
					e.printStackTrace();
				}

				// 사용자 선택에 따라 자신의 앱을 개인화하는 광고 추적 기능을 제한
				if (adInfo != null && !adInfo.isLimitAdTrackingEnabled()) {
					strAdid = adInfo.getId();
				} else {
					// This branch runs both when the lookup failed and when the user limits ad
					// tracking. The real ID is stored only when tracking is allowed.
					strAdid = "00000000-0000-0000-0000-000000000000";
				}
				
				return "";
			}

		}
		GoogleAppIdTask task = new GoogleAppIdTask();
		task.execute();
	}
	static String getCountryCode() {
		
		Locale locale = mActivity.getResources().getConfiguration().locale;
		return locale.getCountry();
	}
	static String getDeviceUniqueID() {
		return strAdid;
	}
	/* URL 호출 */
	static void callUrl(final String url){
		mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	Uri marketUri = Uri.parse(url);
            	Intent i = new Intent(Intent.ACTION_VIEW, marketUri);
            	mActivity.startActivity(i);
            }
        });
	}
	
	/* Referrer Data */
	static String getReferrerData() {
		
		// The stored value is read once, then overwritten with "" and committed synchronously. A
		// second call returns "" until something stores a new referrer.
		SharedPreferences setting = mActivity.getSharedPreferences("CocosCrossSaveName", Activity.MODE_PRIVATE);
		
		String str = setting.getString("CrossReferrer", "");
		if(str == null || str.length() == 0) str = "";
		
		// 얻어낸 데이터는 즉시 삭제 처리한다.
		SharedPreferences.Editor edit = setting.edit();
		edit.putString("CrossReferrer", "");
		edit.commit();
		
		return str;
	}
}
