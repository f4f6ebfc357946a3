/*
 * Checks what UserPrivacy and CrossMarketing report, using the game GameTest starts, the
 * advertising-ID stub and a referrer broadcast. The ad-ID state changes only after runBackground
 * runs the queued background work.
 */
package com.quabemex.crossmarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.quabemex.dungeon2.GameTest;
import com.quabemex.userprivacy.UserPrivacy;

import java.util.Locale;

import org.junit.Test;

public class CrossMarketingTest extends GameTest {
	@Test
	public void userPrivacyReportsTheAdIdStateAndOpensItsSettings() {
		// Start-up has already run initialize, but until the background work runs, isAdid is still
		// false.
		assertFalse(UserPrivacy.isAdid());
		runBackground();
		assertTrue(UserPrivacy.isAdid());
		// Limit-ad-tracking on, and later Play services missing, each leave isAdid false after a
		// fresh initialize.
		AdvertisingIdClient.limitAdTracking = true;
		UserPrivacy.initialize(activity);
		runBackground();
		assertFalse(UserPrivacy.isAdid());
		AdvertisingIdClient.limitAdTracking = false;
		AdvertisingIdClient.playServicesAvailable = false;
		UserPrivacy.initialize(activity);
		runBackground();
		assertFalse(UserPrivacy.isAdid());

		// The country is the default locale's, not anything from the ad-ID client.
		assertEquals(Locale.getDefault().getCountry(), UserPrivacy.getCountryCode());
		UserPrivacy.openSettingView();
		assertEquals("com.google.android.gms.settings.ADS_PRIVACY", shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void deviceIdUrlAndCountryComeFromTheDevice() {
		CrossMarketing.initialize();
		runBackground();
		assertEquals(AdvertisingIdClient.DEVICE_ID, CrossMarketing.getDeviceUniqueID());
		AdvertisingIdClient.limitAdTracking = true;
		CrossMarketing.initialize();
		runBackground();
		// With tracking limited, the device's own ID is not reported; the test expects the fixed
		// zero UUID instead.
		assertEquals("00000000-0000-0000-0000-000000000000", CrossMarketing.getDeviceUniqueID());

		assertEquals(Locale.getDefault().getCountry(), CrossMarketing.getCountryCode());
		CrossMarketing.callUrl("market://details?id=com.quabemex.other");
		Intent view = shadowOf(activity).getNextStartedActivity();
		// Action and data are joined so one assertion checks that the market link opens as a plain
		// view.
		assertEquals(Intent.ACTION_VIEW + " market://details?id=com.quabemex.other", view.getAction() + " " + view.getDataString());
	}

	@Test
	public void installReferrerIsReadOnce() {
		activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=dungeon1"));
		// The broadcast is only queued; idling the main looper runs ReferrerReceiver.onReceive.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("utm_source=dungeon1", CrossMarketing.getReferrerData());
		// A second read gives the empty string, so reading the referrer also clears it.
		assertEquals("", CrossMarketing.getReferrerData());
	}
}
