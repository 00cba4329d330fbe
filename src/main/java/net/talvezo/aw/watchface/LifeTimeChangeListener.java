/*
 * Parses the picked screen lifetime, which the list preference gives as a string of seconds, into
 * the watch state and sends the state to the watch.
 */
package net.talvezo.aw.watchface;

import android.preference.Preference;

class LifeTimeChangeListener implements Preference.OnPreferenceChangeListener {
	final WatchFacePreferenceActivity activity;

	LifeTimeChangeListener(WatchFacePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.watchState.screenLifeTimeSeconds = Integer.parseInt((String) newValue);
		activity.sendWatchState();
		return true;
	}
}
