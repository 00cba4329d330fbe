package net.talvezo.aw.watchface.face01;

import android.content.SharedPreferences;

import net.talvezo.wear.intent_conn.extra.ExtraProperties;
import net.talvezo.wear.intent_conn.extra.PropertySink;

class PreferenceSyncListener implements PropertySink {
	final SettingsStore settingsStore;
	final FaceSettings dataHolder;
	final ExtraProperties extraSettings;

	PreferenceSyncListener(final SettingsStore settingsStore, final FaceSettings dataHolder,
			final ExtraProperties extraSettings) {
		this.settingsStore = settingsStore;
		this.dataHolder = dataHolder;
		this.extraSettings = extraSettings;
	}

	@Override
	public void accept(String param, String value) {
		if (dataHolder.getValueKeys().contains(param)) {
			SharedPreferences.Editor editor;
			editor = settingsStore.preferences.edit();
			editor.putString(extraSettings.getPrefix() + param, value);
			editor.commit();
		}
	}
}
