package net.talvezo.aw.any_notification.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops the service on a poison pill, unless the pill names the service's own package as the one
 * to spare.
 */
class PoisonPillReceiver extends BroadcastReceiver {
	final WeatherInfoBroadcastingService service;

	PoisonPillReceiver(WeatherInfoBroadcastingService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A pill without the extra gives null, which never equals the package name, so such a pill
		// stops the service.
		if (!service.getPackageName().equals(intent.getStringExtra("EXCEPTION_TARGET_PACKAGE_NAME_KEY"))) {
			// Cleared before stopSelf so WeatherUpdateRunnable's loop ends instead of refreshing
			// again.
			service.running = false;
			service.stopSelf();
		}
	}
}
