package com.talrifen.dpihelper.activity;

import android.view.View;

import com.google.android.gms.ads.a_2;

/**
 * Makes the owning DeviceInfoFragment's adView visible when this callback fires.
 */
final class CalculatorAdListener extends a_2 {

	final DeviceInfoFragment owner;

	CalculatorAdListener(final DeviceInfoFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void a() {
		super.a();
		owner.adView.setVisibility(View.VISIBLE);
	}
}
