/*
 * Forwards a tap on the keypad's backspace view to the owning CalculatorFragment, which drops the
 * last character of its active field.
 */
package com.talrifen.dpihelper.activity;

import android.view.View;

import com.talrifen.dpihelper.R;

final class BackspaceClickListener implements android.view.View.OnClickListener {

	final CalculatorFragment owner;

	BackspaceClickListener(final CalculatorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		owner.onKeyPressed(R.id.anti_theft_t9_key_backspace);
	}
}
