/*
 * Stores the seek bar's new brightness, an Integer, in the watch state and pushes the whole state
 * to the watch; returning true keeps the value.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

class BrightnessChangeListener implements Preference.OnPreferenceChangeListener {
	final WatchFacePreferenceActivity activity;

	BrightnessChangeListener(WatchFacePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.watchState.brightness = (Integer) newValue;
		activity.sendWatchState();
		return true;
	}
}
