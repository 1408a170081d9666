// Stand-in for Google Analytics' tracker (not served here): a sent hit is logged and goes nowhere
// else.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public final class Tracker {

	final String trackingId;
	String screenName;

	Tracker(final String trackingId) {
		this.trackingId = trackingId;
	}

	/** Sets the screen name that later hits carry. */
	public void setScreenName(final String screenName) {
		this.screenName = screenName;
	}

	/**
	 * Only logs the hit; the real tracker dispatches it.
	 */
	public void send(final Map<String, String> hit) {
		Log.i("Tracker", trackingId + " " + screenName + " " + hit);
	}
}
