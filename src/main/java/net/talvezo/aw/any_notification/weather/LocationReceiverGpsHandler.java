/*
 * Stores the latitude, longitude and place name from each location intent in the service's
 * location settings, then refreshes the weather on a thread of its own.
 */
package net.talvezo.aw.any_notification.weather;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Keeps each location the LocationReceiver hears and refreshes the weather for it off the main thread.
 */
class LocationReceiverGpsHandler extends Handler {
	final WeatherInfoBroadcastingService service;

	LocationReceiverGpsHandler(WeatherInfoBroadcastingService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		final Intent intent = (Intent) msg.obj;
		service.locationSettings.setLocation(intent.getStringExtra("LOCATION_CHANGED_ACTION_EXTRA_KEY_LATITUDE"),
				intent.getStringExtra("LOCATION_CHANGED_ACTION_EXTRA_KEY_LONGITUDE"),
				intent.getStringExtra("LOCATION_CHANGED_ACTION_EXTRA_KEY_LOCATION_NAME"));
		// The handler runs on the main looper, so the weather refresh gets a new thread and stays
		// off the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				service.refreshWeather();
			}
		}).start();
	}
}
