/*
 * Main game Activity that wires every communicator to itself and relays purchase results back to
 * InAppCommunicator. It also forwards lifecycle events to IronSource and turns IronSource ad
 * callbacks into native success and failure reports. onCreate hands each communicator the
 * Activity, and loadCommunicator must come after it, since the calls it makes read the stored
 * Activity.
 */
package com.quabemex.dungeon2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.quabemex.crossmarketing.CrossMarketing;
import com.quabemex.dungeon2.gpgs.BaseGameActivity;
import com.quabemex.userprivacy.UserPrivacy;

public class AppActivity extends BaseGameActivity implements RewardedVideoListener, InterstitialListener{
	
	/**
	 * Static handle that lets the static loadCommunicator reach the instance; it is set in
	 * onCreate.
	 */
	static AppActivity selfActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selfActivity = this;
        
        UserPrivacy.initialize(this);
        CrossMarketing.setActivity(this);
        DeviceCommunicator.setActivity(this);
        GSCommunicator.setActivity(this);
        InAppCommunicator.setActivity(this);
        IronSourceCommunicator.initCommunicator(this);
        AnalyticsCommunicator.setActivity(this);
		
		beginUserInitiatedSignIn();
    }
	static void loadCommunicator() {
		CrossMarketing.initialize();
		IronSourceCommunicator.loadCommunicator();
		// AppsFlyer tracking starts as soon as its Activity is set, so it begins here rather than
		// in onCreate.
		AppsFlyerCommunicator.setActivity(selfActivity);
		AnalyticsCommunicator.initialize();
	}
    @Override
    public void onSignInFailed() {
		
	}
	@Override
	public void onSignInSucceeded() {
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try{
			// 1001 is the request code Buy passes to startIntentSenderForResult. Other codes, such
			// as those of the leaderboard and achievement screens, get no action here.
			if(requestCode == 1001){
				if(resultCode == RESULT_OK){
					// When the helper returns false, buyCallBack parses the purchase. A true
					// result and any result code other than RESULT_OK both report buyFail to
					// native code.
					if (InAppCommunicator.getHelper().handleActivityResult(requestCode, resultCode, data) == false) {
						super.onActivityResult(requestCode, resultCode, data);
						
						InAppCommunicator.buyCallBack(requestCode, resultCode, data);
					}
					else
					{
						InAppCommunicator.buyFail();
					}
				}
				else
				{
					InAppCommunicator.buyFail();
				}
	        }
		}catch(Exception e){
			e.printStackTrace();
		}
        
        
    }
	
	/* IronSource */
	@Override
	protected void onResume() {
		super.onResume();
		IronSourceCommunicator.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		IronSourceCommunicator.onPause();
	}
	@Override
	public void onRewardedVideoAdOpened() {
		
	}
	@Override
	public void onRewardedVideoAdClosed() {
		// Closing a video always reports failVideo. A granted reward arrives separately through
		// onRewardedVideoAdRewarded, so native code can receive both for one video.
		IronSourceCommunicator.failedVideo();
	}
	@Override
	public void onRewardedVideoAvailabilityChanged(boolean available) {
		
	}
	@Override
	public void onRewardedVideoAdStarted() {
		
	}
	@Override
	public void onRewardedVideoAdEnded() {
		
	}
	@Override
	public void onRewardedVideoAdRewarded(Placement placement) {
		Log.v("cocos", "video reward");
		IronSourceCommunicator.successVideoAd();
	}
	@Override
	public void onRewardedVideoAdShowFailed(IronSourceError error) {
		IronSourceCommunicator.failedVideo();
	}
	@Override
	public void onRewardedVideoAdClicked(Placement placement) {
		
	}
	@Override
	public void onInterstitialAdReady() {
		
	}
	@Override
	public void onInterstitialAdLoadFailed(IronSourceError error) {
		
	}
	@Override
	public void onInterstitialAdOpened() {
		
	}
	@Override
	public void onInterstitialAdClosed() {
		// Closing an interstitial counts as its success.
		IronSourceCommunicator.successedInterstitial();
	}
	@Override
	public void onInterstitialAdShowSucceeded() {
		
	}
	@Override
	public void onInterstitialAdShowFailed(IronSourceError error) {
		IronSourceCommunicator.failedInterstitial();
	}
	@Override
	public void onInterstitialAdClicked() {
		
	}
	/* IronSource END */
}
