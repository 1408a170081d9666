/*
 * Shows the owning TestFragment's banner when an ad loads; it is attached to the banner loaded
 * after a configuration change rebuilds the layout.
 */
package com.talrifen.dpihelper.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class TestFragmentConfigAdListener extends AdListener {

	final TestFragment owner;

	TestFragmentConfigAdListener(final TestFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		owner.adView.setVisibility(View.VISIBLE);
	}
}
