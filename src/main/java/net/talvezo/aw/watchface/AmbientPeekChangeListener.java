/*
 * Parses the picked ambient peek mode, which the list preference gives as a string, into the watch
 * state and sends the whole state to the watch.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

class AmbientPeekChangeListener implements Preference.OnPreferenceChangeListener {
	final WatchFacePreferenceActivity activity;

	AmbientPeekChangeListener(WatchFacePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.watchState.cardAmbientPeekMode = Integer.parseInt((String) newValue);
		activity.sendWatchState();
		return true;
	}
}
