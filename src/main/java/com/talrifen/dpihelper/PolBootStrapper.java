/*
 * An Android Application subclass that stores itself in a static field when created and lazily
 * builds one analytics Tracker for each TrackerId. Each tracker is cached in a map so later
 * requests reuse it.
 */
package com.talrifen.dpihelper;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class PolBootStrapper extends Application {

	private static PolBootStrapper instance = null;
	HashMap trackers = new HashMap();
	
	public static PolBootStrapper getInstance(){
		// This throws until onCreate has stored the instance, so it must not be called before the
		// application is created.
		if (instance == null) throw new IllegalStateException("Application not created yet!");
		return instance;
	}

	/**
	 * The method is synchronized so that concurrent callers get the same cached tracker per id.
	 * The first call for an id builds and stores the tracker, and later calls return that same
	 * object.
	 */
	public final synchronized Tracker getTracker(TrackerId trackerId) {
	    
		if (!trackers.containsKey(trackerId)) {
	      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	      Tracker t = (trackerId == TrackerId.APP_TRACKER) ? analytics.newTracker("UA-XXXXXXXX-X") : analytics.d();
	      trackers.put(trackerId, t);
	    }
	    return (Tracker) trackers.get(trackerId);
	  }
	
	@Override
	public void onCreate(){
		super.onCreate();
		instance = this;
		super.onCreate();
	}
}
