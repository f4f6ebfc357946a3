/*
 * Pairs a billing response code with a message; only code 0 counts as success.
 */
package com.quabemex.dungeon2.inapp;

public class IabResult {
	int mResponse;
	String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public boolean isSuccess() {
		return mResponse == 0;
	}
}
