/*
 * Parses the picked card peek mode, which the list preference gives as a string, into the watch
 * state and sends the whole state to the watch.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

class PeekModeChangeListener implements Preference.OnPreferenceChangeListener {
	final WatchFacePreferenceActivity activity;

	PeekModeChangeListener(WatchFacePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.watchState.cardPeekMode = Integer.parseInt((String) newValue);
		activity.sendWatchState();
		return true;
	}
}
