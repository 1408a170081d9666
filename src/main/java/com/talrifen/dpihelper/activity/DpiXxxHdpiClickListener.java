/*
 * Selects xxxhdpi as the source density: sets the owner's scale to 4 before selectDpiButton, which
 * recalculates with that scale and highlights xxxHdpiButton.
 */
package com.talrifen.dpihelper.activity;

import android.view.View;

final class DpiXxxHdpiClickListener implements android.view.View.OnClickListener {

	final CalculatorFragment owner;

	DpiXxxHdpiClickListener(final CalculatorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		owner.scale = 4;
		owner.selectDpiButton(owner.xxxHdpiButton);
	}
}
