/*
 * Hands a click on the uninstall item to the activity's uninstallThisApp and reports the click as
 * handled.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

class UninstallClickListener implements Preference.OnPreferenceClickListener {
	final WatchFacePreferenceActivity activity;

	UninstallClickListener(WatchFacePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.uninstallThisApp();
		return true;
	}
}
