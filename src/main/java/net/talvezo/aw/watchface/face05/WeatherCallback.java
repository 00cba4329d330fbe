/*
 * Receives weather data, stores the entries in the shared Registry instance, or null when
 * unavailable, and broadcasts that weather info arrived without asking the service to redraw.
 */
package net.talvezo.aw.watchface.face05;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

import net.talvezo.aw.anynotification.WeatherListener;
import net.talvezo.aw.watchface.a.Registry;

class WeatherCallback implements WeatherListener {

    final AwWatchFaceService service;
    Boolean lastSent;

    WeatherCallback(AwWatchFaceService service) {
        this.service = service;
        lastSent = null;
    }

    @Override
    public void onWeatherInfo(boolean available, Map entries) {
        Context context = service.getContext();
        Registry weatherInfo = Registry.getInstance();

        if (available) {
            weatherInfo.setEntries(entries);
        } else {
            weatherInfo.setEntries(null);
        }

        Intent messageIntent = new Intent("MOBILE_SIDE_WEATHER_INFO_RETRIEVED_ACTION");
        messageIntent.putExtra("package_name", context.getPackageName());
        // The first report always sends; after that only an unavailable report following another
        // unavailable one is skipped.
        if (lastSent == null || lastSent.booleanValue() || available) {
            context.sendBroadcast(messageIntent);
            lastSent = available;
        }

    }
}
