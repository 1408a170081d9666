/*
 * Builds a mailto view intent from the clicked view's text and starts it through a chooser, using
 * the stored activity both to start it and to read the chooser title.
 */
package com.talrifen.dpihelper.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.talrifen.dpihelper.R;

/**
 * Opens a mail app to write to the address that the clicked contact text shows.
 */
final class ContactClickListener implements android.view.View.OnClickListener {

	final MainActivity activity;

	ContactClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Intent emailIntent = new Intent(Intent.ACTION_VIEW);
		// The clicked view must be a TextView or the cast throws ClassCastException; its whole
		// text becomes the address after mailto:.
		emailIntent.setData(Uri.parse("mailto:" + ((TextView) v).getText()));
		activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.dialogCredits_dialogShareTitle)));
	}
}
