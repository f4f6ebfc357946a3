/*
 * Bridges IronSource ads to native game code. loadCommunicator registers the Activity as the
 * rewarded-video and interstitial listener, initializes the SDK and preloads an interstitial. The
 * show methods report failure when no ad is ready. Results reach native code through the four
 * native methods, called either here or from AppActivity's listener callbacks. initCommunicator
 * must run first.
 */
package com.quabemex.dungeon2;

import android.widget.Toast;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

public class IronSourceCommunicator {
	static AppActivity mActivity;
	
	static void initCommunicator(AppActivity activity){
		mActivity = activity;
	}

	static void loadCommunicator(){
		mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	IronSource.setRewardedVideoListener(mActivity);
                IronSource.setInterstitialListener(mActivity);
            	IronSource.init(mActivity, "YOUR_IRONSOURCE_APP_KEY");
                IntegrationHelper.validateIntegration(mActivity);
                IronSource.loadInterstitial();
            }
        });
	}
	static boolean loadVideoCheck(){
		return IronSource.isRewardedVideoAvailable();
	}
	static void playVideo() {
		mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (IronSource.isRewardedVideoAvailable()) {
                	IronSource.showRewardedVideo();
        		} else {
        			// When no video is available, the player sees a toast and native code gets a
        			// failure report, so the caller does not wait for an ad callback.
        			Toast.makeText(mActivity,"No Ads. Try again after few hours", Toast.LENGTH_SHORT).show();
        			IronSourceCommunicator.failedVideo();
        		}
            }
        });
	}
	
	static boolean loadInterstitialCheck(){
		return IronSource.isInterstitialReady();
	}
	static void playInterstitial(){
		mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial();
                } else {
                	// A new load is requested for the next attempt, and failure is reported right
                	// away.
                	IronSource.loadInterstitial();
                	IronSourceCommunicator.failedInterstitial();
                }
            }
        });
	}
	
	/**
	 * Called from AppActivity.onResume and onPause to keep the SDK in step with the Activity
	 * lifecycle.
	 */
	static void onResume(){
		IronSource.onResume(mActivity);
	}
	static void onPause(){
		IronSource.onPause(mActivity);
	}
	
	public static void successVideoAd(){
		successVideo();
	}
	public static void failedVideo(){
		failVideo();
	}
	public static void successedInterstitial(){
		successInterstitial();
	}
	public static void failedInterstitial(){
		failInterstitial();
	}

    /**
     * Implemented in native code through JNI.
     */
    static native void successVideo();
    static native void failVideo();
    static native void successInterstitial();
    static native void failInterstitial();
}
