/*
 * Receives phone battery updates, stores level and scale in the shared Progress instance, and
 * announces each change with a broadcast tagged with this app's package.
 */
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
	public void onBatteryInfo(boolean ready, int scale, int level) {
		Context ctx = activity.asContext();
		Progress progress = Progress.getInstance();
		if (ready) {
			progress.setPhoneBatteryLevel(level);
			progress.setPhoneBatteryScale(scale);
		} else {
			// With no reading ready, level is set to -1 and scale to 1 instead of keeping the
			// previous reading.
			progress.setPhoneBatteryLevel(-1);
			progress.setPhoneBatteryScale(1);
		}

		Intent intent = new Intent("MOBILE_SIDE_BATTERY_UPDATED_ACTION");
		intent.putExtra("package_name", ctx.getPackageName());
		// Sends on the first call and after any ready call. Once a not-ready broadcast has gone
		// out, later not-ready calls stay silent; for example, calls with ready false, false, true
		// send, skip, send.
		if (lastSentState == null || lastSentState || ready) {
			ctx.sendBroadcast(intent);
			lastSentState = ready;
		}
	}
}
