// Stand-in for Google Analytics (not served here): it hands out trackers that only log their hits.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

	static GoogleAnalytics instance;
	final Tracker shared = new Tracker("shared");

	/**
	 * Ignores the context, which the real getInstance uses.
	 */
	public static synchronized GoogleAnalytics getInstance(final Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker newTracker(final String trackingId) {
		return new Tracker(trackingId);
	}

	/** The shared tracker. */
	public Tracker d() {
		return shared;
	}
}
