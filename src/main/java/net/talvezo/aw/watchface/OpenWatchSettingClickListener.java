/*
 * Asks the watch, through the activity's connection manager, to open its system settings screen.
 */
package net.talvezo.aw.watchface;

import android.content.Intent;
import android.provider.Settings;
import android.preference.Preference;

class OpenWatchSettingClickListener implements Preference.OnPreferenceClickListener {
	final WatchFacePreferenceActivity activity;

	OpenWatchSettingClickListener(WatchFacePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// As with the wallpaper chooser, the start comes from outside an activity, which Android
		// allows only with FLAG_ACTIVITY_NEW_TASK.
		activity.connectionManager.startActivity(new Intent(Settings.ACTION_SETTINGS)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return true;
	}
}
