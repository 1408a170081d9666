/*
 * Handles a dialog's button presses: the positive button finishes the activity and then ends the
 * process with System.exit(0), and any other button does nothing.
 */
package com.talrifen.dpihelper.activity;

import android.content.DialogInterface;

final class ExitDialogListener implements android.content.DialogInterface.OnClickListener {

	final MainActivity activity;

	ExitDialogListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE: {
			activity.finish();
			System.exit(0);

			break;
		}

		default:
			break;
		}
	}
}
