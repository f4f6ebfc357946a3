/* Stand-in for the IronSource SDK: the placement an ad was shown in. */
package com.ironsource.mediationsdk.model;

public class Placement {
	/**
	 * No reward name or amount here.
	 */
	public final String placementName;

	public Placement(String placementName) {
		this.placementName = placementName;
	}
}
