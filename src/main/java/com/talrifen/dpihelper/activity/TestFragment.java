/*
 * Shows the test layout with a banner ad. onCreateView binds adView and starts a load, and a
 * listener makes the banner visible once an ad arrives. On larger screens a configuration change
 * inflates the layout again, releases the old banner, loads a new one and swaps the fragment's
 * children; small screens are locked to portrait instead. onResume resets the action bar and
 * reports the screen view.
 */
package com.talrifen.dpihelper.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talrifen.dpihelper.PolBootStrapper;
import com.talrifen.dpihelper.R;
import com.talrifen.dpihelper.TrackerId;
import com.talrifen.dpihelper.deviceinfo.DpiUtils;

public final class TestFragment extends SherlockFragment {

	AdView adView;

	@SuppressLint("InflateParams")
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (DpiUtils.isSmallScreen(getActivity())) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View view = inflater.inflate(R.layout.frag_test, null);

			// The old banner is destroyed before adView is pointed at the new layout's banner,
			// since the old one leaves with the old views.
			adView.destroy();
			adView = (AdView) view.findViewById(R.id.adView);
			final AdRequest adRequest = new AdRequest.Builder().build();
			// A separate listener is used for the rebuilt banner; it also makes the banner visible
			// once an ad loads.
			adView.setAdListener(new TestFragmentConfigAdListener(this));
			adView.loadAd(adRequest);

			// getView() must be a ViewGroup; its children are replaced by the new layout.
			final ViewGroup parent = (ViewGroup) getView();
			parent.removeAllViews();
			parent.addView(view);
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.frag_test, container, false);

		adView = (AdView) view.findViewById(R.id.adView);
		adView.destroy();
		final AdRequest adRequest = new AdRequest.Builder().build();

		// The listener makes the banner visible when this load succeeds.
		adView.setAdListener(new TestFragmentAdListener(this));
		adView.loadAd(adRequest);
		return view;
	}

	/**
	 * The host activity must be a MainActivity for the action bar casts; a screen view named Frag
	 * Test is then reported through the app tracker.
	 */
	@Override
	public void onResume() {
		((MainActivity) getActivity()).getSupportActionBar().setSubtitle(null);
		((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		((MainActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);

		super.onResume();

		final Tracker t = PolBootStrapper.getInstance().getTracker(TrackerId.APP_TRACKER);
		t.setScreenName("Frag Test");
		t.send(new HitBuilders.AppViewBuilder().build());
	}
}
