/*
 * Makes the width field the keypad target on touch: it forwards the event with the input type
 * cleared, empties the field and zeroes the left-column results.
 */
package com.talrifen.dpihelper.activity;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

final class WidthTouchListener implements android.view.View.OnTouchListener {

	final CalculatorFragment owner;

	WidthTouchListener(final CalculatorFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		// Clearing the input type while handling the touch keeps the soft keyboard closed
		final int inType = owner.widthField.getInputType();
		owner.widthField.setInputType(InputType.TYPE_NULL);
		owner.widthField.onTouchEvent(event);
		owner.widthField.setInputType(inType);
		owner.activeField = owner.widthField;
		owner.widthField.setText(null);

		owner.clearWidthResults();

		// Returns true because the event has already been passed to the field by hand above.
		return true;
	}
}
