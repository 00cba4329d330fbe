/*
 * Listens on the manager's connection. On connect it sends one request for each listener currently
 * set. On loss it disconnects, so the next alarm tick in LooperReceiver finds no connection and
 * reconnects.
 */
package net.talvezo.aw.anynotification;

import android.content.Intent;

import net.talvezo.wear.intent_conn.ConnectionListener;
import net.talvezo.wear.intent_conn.DispatchMode;

class ConnectionHandler implements ConnectionListener {
	/**
	 * Gives access to the listeners, context and connector, all package-private on the manager.
	 */
	final AnyNotificationManager owner;
	ConnectionHandler(AnyNotificationManager owner) {
		this.owner = owner;
	}
	@Override
	public void onConnected() {
		// Each request carries this package name and goes through the shared connector; a listener
		// set after this call is not requested until the next connection.
		if(owner.batteryListener != null) {
		       Intent dataIntent = new Intent("net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_REQUEST_ACTION");
		       dataIntent.putExtra("net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_REQUEST_EXTRA_KEY_DATA_TYPE","GET_ANY_NOTIFICATION_REQUEST_EXTRA_VALUE_DATA_TYPE_BATTERY_INFO");
		       dataIntent.putExtra("package_name", owner.context.getPackageName());
		       owner.connector.sendIntent(dataIntent);
		}
		if(owner.weatherListener != null) {
			Intent dataIntent = new Intent("net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_REQUEST_ACTION");
		       dataIntent.putExtra("net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_REQUEST_EXTRA_KEY_DATA_TYPE","GET_ANY_NOTIFICATION_REQUEST_EXTRA_VALUE_DATA_TYPE_WEATHER_INFO");
		       dataIntent.putExtra("package_name", owner.context.getPackageName());
		       owner.connector.sendIntent(dataIntent);
		} 
		if(owner.orientationListener != null) {
			Intent dataIntent = new Intent("net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_REQUEST_ACTION");
			dataIntent.putExtra("net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_REQUEST_EXTRA_KEY_DATA_TYPE","GET_ANY_NOTIFICATION_REQUEST_EXTRA_VALUE_DATA_TYPE_ALT_ORIENTATION_INFO");
			dataIntent.putExtra("package_name", owner.context.getPackageName());
			owner.connector.sendIntent(dataIntent);
		}
	}
	@Override
	public void onIntent(DispatchMode dispatchMode, Intent intent) {
		
	}
	@Override
	public void onLost() {
		// Only disconnects; LooperReceiver does the reconnecting and broadcasts unknown-status
		// defaults in the meantime.
		owner.connector.disconnect();
	}

}
