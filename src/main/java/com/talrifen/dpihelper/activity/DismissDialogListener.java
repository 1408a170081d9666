/*
 * Dismisses the dialog passed to the constructor whenever the view this listener is attached to is
 * clicked.
 */
package com.talrifen.dpihelper.activity;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements android.view.View.OnClickListener {

	final MainActivity activity;
	private final Dialog dialog;

	DismissDialogListener(final MainActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}
}
