/*
 * Hands a click on the rating item to the activity's rateThisApp and reports the click as handled.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

class RateClickListener implements Preference.OnPreferenceClickListener {
	final WatchFacePreferenceActivity activity;

	RateClickListener(WatchFacePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.rateThisApp();
		return true;
	}
}
