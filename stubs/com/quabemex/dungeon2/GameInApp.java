/* Stand-in for the game's C++ side (the engine, not rebuilt): a Robolectric shadow that serves
 * InAppCommunicator's native callbacks and records each call. */
package com.quabemex.dungeon2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(InAppCommunicator.class)
public class GameInApp {
	public static final List<String> calls = new CopyOnWriteArrayList<>();

	@Implementation
	protected static void buyFail() {
		calls.add("buyFail");
	}

	@Implementation
	protected static void buySuccess(String sku, String payload) {
		calls.add("buySuccess " + sku + " " + payload);
	}
}
