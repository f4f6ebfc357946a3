/* Stand-in for the AppsFlyer SDK: keeps the dev key it tracks with and each event it is sent. */
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppsFlyerLib {
	private static final AppsFlyerLib instance = new AppsFlyerLib();

	public volatile String devKey;
	public final List<Map<String, Object>> events = new CopyOnWriteArrayList<>();

	public static AppsFlyerLib getInstance() {
		return instance;
	}

	/**
	 * Only records the key; the SDK starts tracking.
	 */
	public void startTracking(Application application, String key) {
		devKey = key;
	}

	public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
		Map<String, Object> event = new HashMap<>(eventValues);
		event.put("eventName", eventName);
		events.add(event);
	}
}
