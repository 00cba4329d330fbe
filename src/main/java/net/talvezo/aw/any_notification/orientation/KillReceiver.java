package net.talvezo.aw.any_notification.orientation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops the sensor on the poison pill, unless the pill names this package as the one to spare (it
 * is then meant for the same service of other packages).
 */
class KillReceiver extends BroadcastReceiver {

	final OrientationBroadcastingService service;

	KillReceiver(OrientationBroadcastingService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A pill without the extra also stops the sensor, because equals(null) is false.
		if (context.getPackageName().equals(intent.getStringExtra("EXCEPTION_TARGET_PACKAGE_NAME_KEY"))) {
			return;
		}
		service.stopThread();
	}
}
