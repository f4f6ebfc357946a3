/* Stand-in for the IronSource SDK's integration check: logs what it checks. */
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
	public static void validateIntegration(Activity activity) {
		// Only logs; checks no adapters.
		Log.i("IntegrationHelper", "IronSource stand-in, no ad networks, for " + activity.getPackageName());
	}
}
