package net.talvezo.aw.any_notification.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Hands each battery change of the phone to the service, which sends it to the watch.
 */
class BatteryReceiver extends BroadcastReceiver {

	final MobileBatteryInfoBroadcastingService service;

	BatteryReceiver(MobileBatteryInfoBroadcastingService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Argument order is scale, then level. A missing extra reads as 100 for scale and 0 for
		// level, so a bare intent means 0 of 100.
		service.sendBatteryInfo(intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100),
				intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
	}
}
