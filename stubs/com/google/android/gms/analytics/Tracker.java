/* Stand-in for a Google Analytics tracker: each hit sent is kept in order, with the screen set at
 * the time, for a test to read. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tracker {
	public final List<Map<String, String>> hits = new CopyOnWriteArrayList<>();
	private String screenName;

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<>(params);
		hit.put("screen", screenName);
		hits.add(hit);
	}
}
