/* Stand-in for Google Play services: thrown when Play services are missing. */
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
	public GooglePlayServicesNotAvailableException(int errorCode) {
		super("error " + errorCode);
	}
}
