/*
 * Saves the referrer extra of each broadcast into private preferences, replacing any earlier
 * value; commit writes before onReceive returns.
 */
package com.quabemex.crossmarketing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/* Install referrer: stored for CrossMarketing.getReferrerData */
public class ReferrerReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences.Editor edit = context.getSharedPreferences("CocosCrossSaveName", Context.MODE_PRIVATE).edit();
		// A missing extra gives null here, which SharedPreferences treats as removing the key.
		edit.putString("CrossReferrer", intent.getStringExtra("referrer"));
		edit.commit();
	}
}
