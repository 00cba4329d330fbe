package net.talvezo.aw.watchface.face05;

import net.talvezo.aw.watchface.face01.SettingsChangeReceiver;

class SettingsListener extends SettingsChangeReceiver {

    final AwWatchFaceService service;

    SettingsListener(AwWatchFaceService service) {
        this.service = service;
    }


    @Override
    public void onSettingsChanged() {
        // The old snapshot is kept so updateSettings(false) applies only the fields that changed.
        service.previousSettings = service.currentSettings;
        service.currentSettings = service.settingsProvider.loadSettings();
        service.updateSettings(false); //call to update
    }
}
