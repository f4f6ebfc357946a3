/*
 * Checks IronSourceCommunicator with the IronSource stub's ad stock set to zero or one before
 * loadCommunicator. The game's reward and failure callbacks are read from GameIronSource.calls.
 */
package com.quabemex.dungeon2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ironsource.mediationsdk.IronSource;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class IronSourceCommunicatorTest extends GameTest {
	@Test
	public void withoutAdsTheGameIsToldOfFailure() {
		AppActivity.loadCommunicator();
		assertFalse(IronSourceCommunicator.loadVideoCheck());
		assertFalse(IronSourceCommunicator.loadInterstitialCheck());

		// With no video ready, the player sees a toast and the game gets failVideo.
		IronSourceCommunicator.playVideo();
		assertEquals("No Ads. Try again after few hours", ShadowToast.getTextOfLatestToast());
		IronSourceCommunicator.playInterstitial();
		assertEquals(Arrays.asList("failVideo", "failInterstitial"), GameIronSource.calls);

		IronSource.interstitialsInStock = 1;
		// After a failed interstitial, a play attempt loads one, so with stock now 1 the next
		// check is true.
		IronSourceCommunicator.playInterstitial(); // reloads for the next time
		assertTrue(IronSourceCommunicator.loadInterstitialCheck());
	}

	@Test
	public void shownAdsRewardTheGame() {
		IronSource.videosInStock = 1;
		IronSource.interstitialsInStock = 1;
		AppActivity.loadCommunicator();
		assertTrue(IronSourceCommunicator.loadVideoCheck());
		assertTrue(IronSourceCommunicator.loadInterstitialCheck());

		IronSourceCommunicator.playVideo();
		// The video reward is the first callback the game receives.
		assertEquals("successVideo", GameIronSource.calls.get(0));
		IronSourceCommunicator.playInterstitial();
		assertTrue(GameIronSource.calls.contains("successInterstitial"));
		// Showing the interstitial uses up the single ad in stock, so none is ready afterwards.
		assertFalse(IronSourceCommunicator.loadInterstitialCheck());
	}
}
