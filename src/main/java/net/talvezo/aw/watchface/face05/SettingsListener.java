package net.talvezo.aw.watchface.face05;

import net.talvezo.aw.watchface.face01.SettingsChangeReceiver;

class SettingsListener extends SettingsChangeReceiver {

    final AwWatchFaceService service;

    SettingsListener(AwWatchFaceService service) {
        this.service = service;
    }


    @Override
    public void onSettingsChanged() {
        // The old snapshot is kept so setActive(false) applies only the fields that changed.
        service.previousSettings = service.currentSettings;
        service.currentSettings = service.settingsProvider.loadSettings();
        service.setActive(false); //call to update
    }
}
