/*
 * Base activity that builds a GameHelper in onCreate with itself as listener, so each subclass
 * must implement onSignInSucceeded and onSignInFailed. Both sign-in methods only ask the helper to
 * connect.
 */
package com.quabemex.dungeon2.gpgs;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseGameActivity extends Activity implements GameHelper.GameHelperListener {
	protected GameHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mHelper stays null until onCreate, so calling either sign-in method earlier throws.
		mHelper = new GameHelper(this);
		mHelper.setup(this);
	}

	public GameHelper getGameHelper() {
		return mHelper;
	}

	protected void beginUserInitiatedSignIn() {
		mHelper.beginUserInitiatedSignIn();
	}

	/* connect again, e.g. after the player comes back from the sign-in screen */
	public void firstReconnect() {
		mHelper.beginUserInitiatedSignIn();
	}
}
