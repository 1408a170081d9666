/*
 * Forwards the keypad's next key to onKeyPressed, which moves the target to the other field,
 * empties that field and recalculates.
 */
package com.talrifen.dpihelper.activity;

import android.view.View;

import com.talrifen.dpihelper.R;

final class NextKeyClickListener implements android.view.View.OnClickListener {

	final CalculatorFragment owner;

	NextKeyClickListener(final CalculatorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		owner.onKeyPressed(R.id.anti_theft_t9_key_next);
	}
}
