/*
 * Reveals the owning DeviceInfoFragment's adView as soon as an ad finishes loading, after the
 * superclass handler has run.
 */
package com.talrifen.dpihelper.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class CalculatorAdListener extends AdListener {

	final DeviceInfoFragment owner;

	CalculatorAdListener(final DeviceInfoFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		owner.adView.setVisibility(View.VISIBLE);
	}
}
