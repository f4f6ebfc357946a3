/* Stand-in for the IronSource ad SDK. There is no ad network here: no ad is in stock until a test's
 * own call stocks one. Loading an interstitial makes a stocked one ready; showing an ad reports its
 * life to the listeners as the SDK does. */
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Reports every listener callback at once inside the show or load call, where the IronSource SDK
 * reports later and asynchronously; ads exist only as the stock counts a test sets, and
 * availability changes are never reported.
 */
public class IronSource {
	public static RewardedVideoListener rewardedVideoListener;
	public static InterstitialListener interstitialListener;
	public static String appKey;
	public static boolean resumed;
	public static int videosInStock;
	public static int interstitialsInStock;
	private static boolean interstitialReady;
	private static final IronSourceError NO_ADS = new IronSourceError(509, "No ads to show");

	public static void setRewardedVideoListener(RewardedVideoListener listener) {
		rewardedVideoListener = listener;
	}

	public static void setInterstitialListener(InterstitialListener listener) {
		interstitialListener = listener;
	}

	/**
	 * Only records the key, unlike the SDK's init, which also starts fetching ads.
	 */
	public static void init(Activity activity, String key) {
		appKey = key;
	}

	public static void onResume(Activity activity) {
		resumed = true;
	}

	public static void onPause(Activity activity) {
		resumed = false;
	}

	public static boolean isRewardedVideoAvailable() {
		return videosInStock > 0;
	}

	public static void showRewardedVideo() {
		if (!isRewardedVideoAvailable()) {
			rewardedVideoListener.onRewardedVideoAdShowFailed(NO_ADS);
			return;
		}
		videosInStock--;
		rewardedVideoListener.onRewardedVideoAdOpened();
		rewardedVideoListener.onRewardedVideoAdStarted();
		rewardedVideoListener.onRewardedVideoAdEnded();
		rewardedVideoListener.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo"));
		rewardedVideoListener.onRewardedVideoAdClosed();
	}

	public static void loadInterstitial() {
		interstitialReady = interstitialsInStock > 0;
		if (interstitialReady) {
			interstitialListener.onInterstitialAdReady();
		} else {
			interstitialListener.onInterstitialAdLoadFailed(NO_ADS);
		}
	}

	public static boolean isInterstitialReady() {
		return interstitialReady;
	}

	public static void showInterstitial() {
		if (!interstitialReady) {
			interstitialListener.onInterstitialAdShowFailed(NO_ADS);
			return;
		}
		interstitialReady = false;
		interstitialsInStock--;
		interstitialListener.onInterstitialAdOpened();
		interstitialListener.onInterstitialAdShowSucceeded();
		interstitialListener.onInterstitialAdClosed();
	}
}
