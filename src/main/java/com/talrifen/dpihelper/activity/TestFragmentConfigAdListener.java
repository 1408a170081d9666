package com.talrifen.dpihelper.activity;

import android.view.View;

import com.google.android.gms.ads.a_2;

/**
 * Used after a configuration change. Makes the owner's current adView visible when the callback
 * fires.
 */
final class TestFragmentConfigAdListener extends a_2 {

	final TestFragment owner;

	TestFragmentConfigAdListener(final TestFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void a() {
		super.a();
		owner.adView.setVisibility(View.VISIBLE);
	}
}
