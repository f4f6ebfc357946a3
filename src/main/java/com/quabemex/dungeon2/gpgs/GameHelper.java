/*
 * Wraps a GoogleApiClient for Play Games sign-in. setup builds the client with this helper as both
 * callback objects, and beginUserInitiatedSignIn connects. Success goes to the listener. A failure
 * with a resolution launches that screen under RC_RESOLVE, and one without goes to the listener as
 * onSignInFailed. setup must run before any other call, or mGoogleApiClient is null.
 */
package com.quabemex.dungeon2.gpgs;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	public interface GameHelperListener {
		void onSignInFailed();
		void onSignInSucceeded();
	}

	static final int RC_RESOLVE = 9001;

	Activity mActivity;
	GameHelperListener mListener;
	GoogleApiClient mGoogleApiClient;

	public GameHelper(Activity activity) {
		mActivity = activity;
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
		mGoogleApiClient = new GoogleApiClient.Builder(mActivity, this, this).build();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public void beginUserInitiatedSignIn() {
		// An already connected client is left alone, so repeated calls do not report success
		// again.
		if (!mGoogleApiClient.isConnected()) {
			mGoogleApiClient.connect();
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		if (result.hasResolution()) {
			// In this branch the listener hears nothing; the outcome returns to the activity with
			// request code RC_RESOLVE.
			result.startResolutionForResult(mActivity, RC_RESOLVE);
		} else {
			mListener.onSignInFailed();
		}
	}
}
