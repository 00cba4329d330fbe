/*
 * Closes the managed dialog with id 1 when any of its buttons is pressed, whichever button that
 * is.
 */
package net.talvezo.aw.watchface;

import android.content.DialogInterface;

class LicenseDialogClickListener implements DialogInterface.OnClickListener {
	final WatchFacePreferenceActivity activity;

	LicenseDialogClickListener(WatchFacePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.dismissDialog(1);
	}
}
