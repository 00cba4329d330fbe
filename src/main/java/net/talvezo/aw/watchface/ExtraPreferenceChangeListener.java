package net.talvezo.aw.watchface;

import android.preference.Preference;

class ExtraPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
	final WatchFacePreferenceActivity activity;

	ExtraPreferenceChangeListener(WatchFacePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Added after the watch's own value, so the last value wins when the watch saves them.
		activity.watchState.extras.put(preference.getKey() + "_value", (String) newValue);
		// Each change sends the whole state. A preference keyed "x" is stored as "x_value".
		activity.sendWatchState();
		return true;
	}
}
