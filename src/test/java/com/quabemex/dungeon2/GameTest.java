/*
 * Before each test, puts every stub's static state back to its default, because static fields
 * persist from one test to the next. It then builds AppActivity through its full start-up.
 * AsyncTasks go to a paused executor, so background work runs only when a subclass calls
 * runBackground.
 */
package com.quabemex.dungeon2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the game as Android does, with the outside stand-ins reset to a new device. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	/**
	 * A fresh executor per test, so queued work from one test never runs in another.
	 */
	protected final PausedExecutorService background = new PausedExecutorService();
	protected ActivityController<AppActivity> controller;
	protected AppActivity activity;

	@Before
	public void startGame() {
		GameInApp.calls.clear();
		GameIronSource.calls.clear();
		IronSource.videosInStock = 0;
		IronSource.interstitialsInStock = 0;
		GoogleApiClient.signedInPlayer = null;
		Games.bestScores.clear();
		AdvertisingIdClient.limitAdTracking = false;
		AdvertisingIdClient.playServicesAvailable = true;
		// Must come before setup, so AsyncTasks started during the activity's start-up also wait
		// in the paused executor.
		ShadowPausedAsyncTask.overrideExecutor(background);
		// setup drives the activity through create, start and resume, as a launch would.
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
	}

	/** Runs the AsyncTasks started so far and what they post back. */
	protected void runBackground() {
		// Tasks run first; only then are their results, posted to the main thread, delivered by
		// idling the looper.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
