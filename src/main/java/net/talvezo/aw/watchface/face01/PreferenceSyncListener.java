/*
 * Writes extra properties received in an exchange into shared preferences, handling one property
 * per call.
 */
package net.talvezo.aw.watchface.face01;

import android.content.SharedPreferences;

import net.talvezo.wear.intent_conn.extra.ExtraProperties;
import net.talvezo.wear.intent_conn.extra.PropertySink;

class PreferenceSyncListener implements PropertySink {
	final SettingsStore settingsStore;
	final FaceSettings faceSettings;
	final ExtraProperties extraSettings;

	PreferenceSyncListener(final SettingsStore settingsStore, final FaceSettings faceSettings,
			final ExtraProperties extraSettings) {
		this.settingsStore = settingsStore;
		this.faceSettings = faceSettings;
		this.extraSettings = extraSettings;
	}

	@Override
	public void accept(String param, String value) {
		// Only parameters listed in the face settings' value keys are stored, and others are
		// ignored. The key is the extras prefix plus the name, the same form loadSettings reads;
		// for example, name "k_value" is stored as prefix + "k_value".
		if (faceSettings.getValueKeys().contains(param)) {
			SharedPreferences.Editor editor;
			editor = settingsStore.preferences.edit();
			editor.putString(extraSettings.getPrefix() + param, value);
			// commit writes synchronously, so the value is saved before the next property is
			// handled.
			editor.commit();
		}
	}
}
