/*
 * Selects hdpi as the source density: sets the owner's scale to 1.5, then highlights hdpiButton
 * and recalculates through selectDpiButton.
 */
package com.talrifen.dpihelper.activity;

import android.view.View;

final class DpiHdpiClickListener implements android.view.View.OnClickListener {

	final CalculatorFragment owner;

	DpiHdpiClickListener(final CalculatorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		owner.scale = 1.5;
		owner.selectDpiButton(owner.hdpiButton);
	}
}
