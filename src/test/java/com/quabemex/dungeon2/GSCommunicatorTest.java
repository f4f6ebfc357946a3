/*
 * Checks GSCommunicator against the GoogleApiClient and Games stubs, with and without a signed-in
 * player set before reconnect. Scores and achievements reach Games only while connected; without
 * sign-in, leaderboards show a toast.
 */
package com.quabemex.dungeon2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class GSCommunicatorTest extends GameTest {
	@Test
	public void signedInPlayerReachesGames() {
		// The player must be set before reconnect, or the stub's connect fails and launches the
		// sign-in screen again.
		GoogleApiClient.signedInPlayer = "player";
		GSCommunicator.reconnect();
		assertTrue(activity.getGameHelper().getApiClient().isConnected());

		GSCommunicator.submitScore("best_floor", 12);
		// Expecting 12 after submitting 12 then 9 means only the higher score is kept.
		GSCommunicator.submitScore("best_floor", 9);
		GSCommunicator.unLockAchievements("first_boss");
		assertEquals(Long.valueOf(12), Games.bestScores.get("best_floor"));
		assertTrue(Games.unlocked.contains("first_boss"));

		ShadowActivity shadow = shadowOf(activity);
		shadow.getNextStartedActivityForResult(); // the sign-in screen of onCreate
		GSCommunicator.openLeaderBoard("best_floor");
		assertEquals(2, shadow.getNextStartedActivityForResult().requestCode);
		GSCommunicator.openAchievements();
		assertEquals(5, shadow.getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void withoutSignInNothingIsSubmittedAndScreensAskForLogin() {
		// With no player, this reconnect fails again and starts a second sign-in screen, read at
		// the assertion below.
		GSCommunicator.reconnect();
		GSCommunicator.submitScore("best_floor", 12);
		assertNull(Games.bestScores.get("best_floor"));

		ShadowActivity shadow = shadowOf(activity);
		shadow.getNextStartedActivityForResult(); // the sign-in screen of onCreate
		assertEquals("com.google.android.gms.games.SIGN_IN", shadow.getNextStartedActivityForResult().intent.getAction());
		GSCommunicator.openLeaderBoard("best_floor");
		// Without sign-in the leaderboard is not opened; a toast asks the player to log in
		// instead.
		assertEquals("You have to login GooglePlay", ShadowToast.getTextOfLatestToast());
		GSCommunicator.openAchievements();
		// Achievements also start nothing when signed out, and show no sign-in screen either.
		assertNull(shadow.getNextStartedActivityForResult());
	}
}
