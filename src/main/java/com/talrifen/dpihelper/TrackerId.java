package com.talrifen.dpihelper;

/**
 * Keys for the tracker cache. Only APP_TRACKER gets a newly created tracker.
 */
public enum TrackerId {
	  APP_TRACKER, // Tracker used only in this app.
	  GLOBAL_TRACKER, // Shared tracker.
	}
