/*
 * Forwards a tap on the keypad's 0 key to the owner's onKeyPressed, which appends 0 to the active
 * field and recalculates.
 */
package com.talrifen.dpihelper.activity;

import android.view.View;

import com.talrifen.dpihelper.R;

final class Key0ClickListener implements android.view.View.OnClickListener {

	final CalculatorFragment owner;

	Key0ClickListener(final CalculatorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		owner.onKeyPressed(R.id.anti_theft_t9_key_0);
	}
}
