/*
 * Receives the looper's alarm broadcast and, when the action matches and a listener is set, passes
 * it as a tick to the owning PeriodicLooper's listener.
 */
package net.talvezo.aw.barometer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AlarmReceiver extends BroadcastReceiver{
	final PeriodicLooper owner;

	AlarmReceiver(PeriodicLooper looper_) {
		owner = looper_;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("net.talvezo.aw.looper.ACTION_PERIODIC_LOOPER_FOR_PRESSURE_SENSOR".equals(intent.getAction())) {
			if(owner.listener != null){				
				owner.listener.onTick(owner);
			}
		}
	}
}
