/* Stand-in for Google Play Games' leaderboards and achievements: keeps each leaderboard's best
 * score and the unlocked achievements for a test to read; its screens are intents the caller starts. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Games {
	public static final Map<String, Long> bestScores = new ConcurrentHashMap<>();
	public static final Set<String> unlocked = ConcurrentHashMap.newKeySet();

	public static final class Leaderboards {
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			// Keeps the higher score; Play Games may rank lower scores better.
			bestScores.merge(leaderboardId, score, Math::max);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}
	}

	public static final class Achievements {
		public static void unlock(GoogleApiClient client, String achievementId) {
			unlocked.add(achievementId);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}
	}
}
