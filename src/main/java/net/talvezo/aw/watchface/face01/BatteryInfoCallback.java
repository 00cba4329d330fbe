package net.talvezo.aw.watchface.face01;

import android.content.Context;
import android.content.Intent;

import net.talvezo.aw.anynotification.BatteryListener;
import net.talvezo.aw.watchface.a.Progress;

class BatteryInfoCallback implements BatteryListener {
	final Face01Activity activity;
	Boolean lastSentState;
	
	BatteryInfoCallback(Face01Activity activity) {
		this.activity = activity;
		this.lastSentState = null;
	}

	@Override
	public void onBatteryInfo(boolean ready, int chargeStatus, int batteryLevel) {
		Context ctx = activity.asContext();
		Progress progress = Progress.getInstance();
		if (ready) {
			progress.setSteps(batteryLevel);
			progress.setStepTarget(chargeStatus);
		} else {
			progress.setSteps(-1);
			progress.setStepTarget(1);
		}

		Intent intent = new Intent("MOBILE_SIDE_BATTERY_UPDATED_ACTION");
		intent.putExtra("package_name", ctx.getPackageName());
		if (lastSentState == null || lastSentState || ready) {
			ctx.sendBroadcast(intent);
			lastSentState = ready;
		}
	}
}
