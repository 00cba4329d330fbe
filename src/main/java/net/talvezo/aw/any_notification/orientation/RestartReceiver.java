package net.talvezo.aw.any_notification.orientation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Restarts a running sensor, so that it takes the update intervals anew.
 */
class RestartReceiver extends BroadcastReceiver {

	final OrientationBroadcastingService service;

	RestartReceiver(OrientationBroadcastingService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Ignored while the service is stopped, so a stray broadcast never restarts the sensor of
		// a stopped service.
		if (service.running) {
			service.restartSensor();
		}
	}
}
