package com.talrifen.dpihelper.activity;

import android.view.View;

import com.google.android.gms.ads.a_2;

/**
 * Makes the owner's current adView visible when this callback fires.
 */
final class TestFragmentAdListener extends a_2 {

	final TestFragment owner;

	TestFragmentAdListener(final TestFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void a() {
		super.a();
		owner.adView.setVisibility(View.VISIBLE);
	}
}
