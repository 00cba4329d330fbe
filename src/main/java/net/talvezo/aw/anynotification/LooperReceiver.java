/*
 * Handles each 30-second alarm tick: while the connection is down, it broadcasts unknown-status
 * defaults for all three data types, then resets and reopens the connection.
 */
package net.talvezo.aw.anynotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LooperReceiver extends BroadcastReceiver {
	final AnyNotificationManager owner;
	LooperReceiver(AnyNotificationManager owner) {
		this.owner = owner;
	}
	@Override
	public void onReceive(Context ctx, Intent intent) {
		       if("net.talvezo.aw.any_notification.ACTION_LOOPER_INTENT".equals(intent.getAction())) {
					if(!owner.connector.isConnected()) {
						//set default values only when connection is probably dead. These should be overridden on connection
						owner.sendBatteryInfo(false);
						owner.sendWeatherInfo(false);
						owner.sendOrientationInfo(false);
						
					    // Disconnecting first clears the dead connection before connecting again
					    // with the same listener.
					    owner.connector.disconnect();
					    owner.connector.connect(owner.connectionListener);
					}
		       }
	}
};
