/* Stand-in for Google Play services' advertising ID client: this device's ID is a random UUID made
 * once; limit-ad-tracking is off and Play services are there until a test's own call says otherwise. */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
	public static final String DEVICE_ID = UUID.randomUUID().toString();
	public static volatile boolean limitAdTracking = false;
	public static volatile boolean playServicesAvailable = true;

	public static Info getAdvertisingIdInfo(Context context)
			throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
		// No main-thread check; the real client throws IllegalStateException there.
		if (!playServicesAvailable) throw new GooglePlayServicesNotAvailableException(1);
		return new Info(DEVICE_ID, limitAdTracking);
	}

	public static class Info {
		private final String id;
		private final boolean limitAdTrackingEnabled;

		Info(String id, boolean limitAdTrackingEnabled) {
			this.id = id;
			this.limitAdTrackingEnabled = limitAdTrackingEnabled;
		}

		public String getId() {
			return id;
		}

		public boolean isLimitAdTrackingEnabled() {
			return limitAdTrackingEnabled;
		}
	}
}
