/*
 * Receives barometer samples and stores each sample's height in the shared Settings instance. It
 * asks the service to redraw at most once per four minutes, and only while the engine is visible
 * and isAmbient() is true.
 */
package net.talvezo.aw.watchface.face05;

import android.text.format.DateUtils;

import net.talvezo.aw.barometer.BarometricData;
import net.talvezo.aw.barometer.SampleListener;
import net.talvezo.aw.watchface.a.Settings;

class AccelerationListener implements SampleListener {

    final AwWatchFaceService service;
    final Settings settings;
    private long lastUpdate;


    AccelerationListener(
            AwWatchFaceService service,
            Settings settings) {
        this.service = service;
        this.settings = settings;
        lastUpdate = 0;
    }

    @Override
    public void onSample(BarometricData sample) {

        float hPa = sample.hpa;
        float meters = sample.heightMeters;
        settings.setAltitude(meters);

        // lastUpdate starts at 0, so the first sample that meets the visibility condition always
        // passes the four-minute check.
        long timeSinceLast = System.currentTimeMillis() - lastUpdate;

        boolean busy = service.isEngineVisible() && service.isAmbient();
        boolean ready = busy && timeSinceLast > 4 * DateUtils.MINUTE_IN_MILLIS;

        if (ready) {
            service.notifyDataChanged();
            lastUpdate = System.currentTimeMillis();
        }
    }
}
