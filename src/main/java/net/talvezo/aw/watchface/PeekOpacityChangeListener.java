/*
 * Parses the picked card peek opacity mode, which the list preference gives as a string, into the
 * watch state and sends the state to the watch.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

class PeekOpacityChangeListener implements Preference.OnPreferenceChangeListener {
	final WatchFacePreferenceActivity activity;

	PeekOpacityChangeListener(WatchFacePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.watchState.cardPeekOpacityMode = Integer.parseInt((String) newValue);
		activity.sendWatchState();
		return true;
	}
}
