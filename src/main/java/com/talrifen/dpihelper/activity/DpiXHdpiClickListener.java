/*
 * Selects xhdpi as the source density: sets the owner's scale to 2, then highlights xHdpiButton
 * and recalculates through selectDpiButton.
 */
package com.talrifen.dpihelper.activity;

import android.view.View;

final class DpiXHdpiClickListener implements android.view.View.OnClickListener {

	final CalculatorFragment owner;

	DpiXHdpiClickListener(final CalculatorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		owner.scale = 2;
		owner.selectDpiButton(owner.xHdpiButton);
	}
}
