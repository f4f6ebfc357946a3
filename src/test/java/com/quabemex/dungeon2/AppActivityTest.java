/*
 * Checks AppActivity's start-up and loadCommunicator against library stubs that record what they
 * receive. GameTest has already created, started and resumed the activity, so the first test only
 * inspects what start-up left behind.
 */
package com.quabemex.dungeon2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.appsflyer.AppsFlyerLib;
import com.ironsource.mediationsdk.IronSource;
import com.quabemex.crossmarketing.CrossMarketing;
import com.quabemex.userprivacy.UserPrivacy;

import java.util.Map;

import org.junit.Test;

public class AppActivityTest extends GameTest {
	@Test
	public void startWiresCommunicatorsBeginsSignInAndReachesIronSource() {
		assertSame(activity, UserPrivacy.mActivity);
		assertSame(activity, CrossMarketing.mActivity);
		assertSame(activity, InAppCommunicator.mActivity);
		// The sign-in screen was started because the stub client has no signed-in player, so
		// connecting failed with that screen as the resolution.
		assertEquals("com.google.android.gms.games.SIGN_IN", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
		assertTrue(IronSource.resumed);
		// Pausing the activity must reach IronSource too, turning resumed back off.
		controller.pause();
		assertFalse(IronSource.resumed);
	}

	@Test
	public void loadCommunicatorStartsAdsTrackingAndAnalytics() {
		AppActivity.loadCommunicator();
		assertSame(activity, IronSource.rewardedVideoListener);
		assertSame(activity, IronSource.interstitialListener);
		assertEquals("YOUR_IRONSOURCE_APP_KEY", IronSource.appKey);
		assertEquals("YOUR_APPSFLYER_DEV_KEY", AppsFlyerLib.getInstance().devKey);
		// loadCommunicator sends a start screen hit first, named with the same prefix that
		// callAnalytics adds.
		assertEquals("1655F_ANDROID_START", AnalyticsCommunicator.tracker.hits.get(0).get("screen"));
	}

	@Test
	public void analyticsSendsScreensAndEvents() {
		AppActivity.loadCommunicator();
		AnalyticsCommunicator.callAnalytics("STAGE_3");
		AnalyticsCommunicator.callAnalyticsEvent("shop", "buy", "sword");
		// Index 1 because hit 0 is the start screen from loadCommunicator; the prefix is added to
		// the given name.
		assertEquals("1655F_ANDROID_STAGE_3", AnalyticsCommunicator.tracker.hits.get(1).get("screen"));
		Map<String, String> event = AnalyticsCommunicator.tracker.hits.get(2);
		// The event carries value 1 even though callAnalyticsEvent takes no value.
		assertEquals("shop/buy/sword/1", event.get("category") + "/" + event.get("action") + "/" + event.get("label") + "/" + event.get("value"));
	}

	@Test
	public void purchaseEventReachesAppsFlyer() {
		AppActivity.loadCommunicator();
		AppsFlyerCommunicator.callPurchaseEvent("gold_100", "iap", "0.99", "USD");
		// Takes the newest event, so any sent earlier during loading do not matter.
		Map<String, Object> event = AppsFlyerLib.getInstance().events.get(AppsFlyerLib.getInstance().events.size() - 1);
		assertEquals("af_purchase", event.get("eventName"));
		assertEquals("gold_100 iap 0.99 USD", event.get("af_content_id") + " " + event.get("af_content_type") + " " + event.get("af_revenue") + " " + event.get("af_currency"));
	}
}
