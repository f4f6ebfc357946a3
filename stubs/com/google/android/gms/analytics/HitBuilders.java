/* Stand-in for Google Analytics' hit builders: each builds the plain map of one hit. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
	static class HitBuilder {
		final Map<String, String> hit = new HashMap<>();

		HitBuilder(String type) {
			hit.put("type", type);
		}

		public Map<String, String> build() {
			return new HashMap<>(hit);
		}
	}

	public static class ScreenViewBuilder extends HitBuilder {
		public ScreenViewBuilder() {
			super("screenview");
		}
	}

	public static class EventBuilder extends HitBuilder {
		public EventBuilder() {
			super("event");
		}

		/**
		 * These setters return nothing, unlike the library's, which return the builder for
		 * chaining.
		 */
		public void setCategory(String category) {
			hit.put("category", category);
		}

		public void setAction(String action) {
			hit.put("action", action);
		}

		public void setLabel(String label) {
			hit.put("label", label);
		}

		public void setValue(long value) {
			hit.put("value", Long.toString(value));
		}
	}
}
