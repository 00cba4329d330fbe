/*
 * Stores the picked face type string in the watch state and sends the whole state to the watch;
 * returning true keeps the new value.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

class WatchFaceSelectionChangeListener implements Preference.OnPreferenceChangeListener {
	final WatchFacePreferenceActivity activity;

	WatchFaceSelectionChangeListener(WatchFacePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.watchState.faceType = (String) newValue;
		activity.sendWatchState();
		return true;
	}
}
