/*
 * Opens the activity's managed dialog with id 1 when the item is clicked and reports the click as
 * handled.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

class LicenseClickListener implements Preference.OnPreferenceClickListener {
	final WatchFacePreferenceActivity activity;

	LicenseClickListener(WatchFacePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.showDialog(1);
		return true;
	}
}
