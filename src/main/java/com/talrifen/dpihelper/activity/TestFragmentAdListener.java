/*
 * Makes the owning TestFragment's banner visible whenever an ad loads; it is attached in
 * onCreateView.
 */
package com.talrifen.dpihelper.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class TestFragmentAdListener extends AdListener {

	final TestFragment owner;

	TestFragmentAdListener(final TestFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		owner.adView.setVisibility(View.VISIBLE);
	}
}
