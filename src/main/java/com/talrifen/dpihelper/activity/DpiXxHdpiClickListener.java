/*
 * Selects xxhdpi as the source density: sets the owner's scale to 3, then highlights xxHdpiButton
 * and recalculates through selectDpiButton.
 */
package com.talrifen.dpihelper.activity;

import android.view.View;

final class DpiXxHdpiClickListener implements android.view.View.OnClickListener {

	final CalculatorFragment owner;

	DpiXxHdpiClickListener(final CalculatorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		owner.scale = 3;
		owner.selectDpiButton(owner.xxHdpiButton);
	}
}
