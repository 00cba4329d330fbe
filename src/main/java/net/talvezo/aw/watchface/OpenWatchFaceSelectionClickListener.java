/*
 * Asks the watch, through the activity's connection manager, to open the live wallpaper chooser,
 * where its face is picked, and reports the click as handled.
 */
package net.talvezo.aw.watchface;

import android.app.WallpaperManager;
import android.content.Intent;
import android.preference.Preference;

class OpenWatchFaceSelectionClickListener implements Preference.OnPreferenceClickListener {
	final WatchFacePreferenceActivity activity;

	OpenWatchFaceSelectionClickListener(WatchFacePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The watch starts it from its IntentConnService, outside an activity.
		activity.connectionManager.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return true;
	}
}
