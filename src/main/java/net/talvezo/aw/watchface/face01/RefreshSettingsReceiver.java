/*
 * Reloads the activity's settings snapshot when an update broadcast arrives.
 */
package net.talvezo.aw.watchface.face01;

class RefreshSettingsReceiver extends SettingsChangeReceiver {
	final Face01Activity activity;
	
	RefreshSettingsReceiver(Face01Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSettingsChanged() {
		// Order matters here. The old snapshot is kept before reloading so that
		// updateSettings(false) can compare the two and apply only the changes.
		activity.previousSettings = activity.currentSettings;
		activity.currentSettings = activity.settingsStore.loadSettings();
		activity.updateSettings(false);
	}
}
