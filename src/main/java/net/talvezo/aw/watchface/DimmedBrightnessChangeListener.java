/*
 * Stores the new dimmed-mode brightness from the seek bar, an Integer, in the watch state, sends
 * that state to the watch and accepts the change.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

class DimmedBrightnessChangeListener implements Preference.OnPreferenceChangeListener {
	final WatchFacePreferenceActivity activity;

	DimmedBrightnessChangeListener(WatchFacePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.watchState.brightnessOfDimmedMode = (Integer) newValue;
		activity.sendWatchState();
		return true;
	}
}
