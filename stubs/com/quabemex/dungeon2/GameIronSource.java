/* Stand-in for the game's C++ side (the engine, not rebuilt): a Robolectric shadow that serves
 * IronSourceCommunicator's native callbacks and records each call. */
package com.quabemex.dungeon2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IronSourceCommunicator.class)
public class GameIronSource {
	public static final List<String> calls = new CopyOnWriteArrayList<>();

	@Implementation
	protected static void successVideo() {
		calls.add("successVideo");
	}

	@Implementation
	protected static void failVideo() {
		calls.add("failVideo");
	}

	@Implementation
	protected static void successInterstitial() {
		calls.add("successInterstitial");
	}

	@Implementation
	protected static void failInterstitial() {
		calls.add("failInterstitial");
	}
}
