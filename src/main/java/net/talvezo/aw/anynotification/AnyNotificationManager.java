/*
 * Bridges this app to a remote data source over an IntentConnHelper connection and turns battery,
 * weather and orientation data broadcasts into listener callbacks. start() registers DataReceiver
 * for incoming data broadcasts, connects with ConnectionHandler, which requests data for each
 * listener set at that moment, and starts a 30-second alarm. LooperReceiver uses each alarm tick
 * to broadcast unknown-status defaults and reconnect while the link is down. stop() undoes this:
 * it cancels the alarm, sends kill requests for weather and orientation, disconnects and
 * unregisters the receiver. Listeners must be set before start() to be requested on connect, and
 * stop() must follow start() because it unregisters both receivers.
 */
package net.talvezo.aw.anynotification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import net.talvezo.wear.intent_conn.ConnectionListener;
import net.talvezo.wear.intent_conn.IntentConnHelper;

public class AnyNotificationManager {
	private static final String TAG = AnyNotificationManager.class.getSimpleName();
	/**
	 * Matches the data broadcasts that DataReceiver decodes; the sendXInfo methods broadcast this
	 * same action.
	 */
	private static final IntentFilter dataFilter;
	/**
	 * Matches only the alarm tick action built by createLoopIntent.
	 */
	private static final IntentFilter loopFilter;
	static {
		dataFilter = new IntentFilter();
	    dataFilter.addAction("net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_ACTION");
	    
	    loopFilter = new IntentFilter();
	    loopFilter.addAction("net.talvezo.aw.any_notification.ACTION_LOOPER_INTENT");
	}
	public static final void log(String msg) {
	}
	/**
	 * Package-private so ConnectionHandler and DataReceiver can read them; a null listener means
	 * that data type is neither requested on connect nor delivered.
	 */
	BatteryListener batteryListener;
	WeatherListener weatherListener;
	OrientationListener orientationListener;
	
	final Context context;
	/**
	 * Created once per manager and reused for every connect, including the reconnects made by
	 * LooperReceiver.
	 */
	final ConnectionListener connectionListener = new ConnectionHandler(this);
	final IntentConnHelper connector;
	private final BroadcastReceiver dataReceiver = new DataReceiver(this);
	private final BroadcastReceiver loopReceiver = new LooperReceiver(this);
	private final AlarmManager alarmManager;
	/**
	 * Builds a battery data intent tagged with this package so that DataReceiver accepts it. Only
	 * the unknown-status intent is broadcast; LooperReceiver calls this with false to push
	 * defaults while the connection is down.
	 */
	void sendBatteryInfo(boolean statusOk) {
		Intent dataIntent = new Intent("net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_ACTION");
        dataIntent.putExtra("GET_ANY_NOTIFICATION_EXTRA_KEY_DATA_TYPE","GET_ANY_NOTIFICATION_EXTRA_VALUE_DATA_TYPE_BATTERY_INFO");
        dataIntent.putExtra("package_name", getContext().getPackageName());
        if(statusOk) {
        	dataIntent.putExtra("GET_ANY_NOTIFICATION_EXTRA_VALUE_DATA_TYPE_BATTERY_STATUS", "GET_ANY_NOTIFICATION_EXTRA_VALUE_BATTERY_STATUS_OK");
        } else {
        	dataIntent.putExtra("GET_ANY_NOTIFICATION_EXTRA_VALUE_DATA_TYPE_BATTERY_STATUS", "GET_ANY_NOTIFICATION_EXTRA_VALUE_BATTERY_STATUS_UNKNOWN");
        }
        if(!statusOk) {
        	getContext().sendBroadcast(dataIntent);
        }
	}
	/**
	 * Same pattern as sendBatteryInfo, for weather; the false case makes DataReceiver report
	 * invalid weather with a null map.
	 */
	final void sendWeatherInfo(boolean statusOk) {
		Intent dataIntent = new Intent("net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_ACTION");
        dataIntent.putExtra("GET_ANY_NOTIFICATION_EXTRA_KEY_DATA_TYPE","GET_ANY_NOTIFICATION_EXTRA_VALUE_DATA_TYPE_WEATHER_INFO");
        dataIntent.putExtra("package_name", getContext().getPackageName());
        if(statusOk) {
        	dataIntent.putExtra("GET_ANY_NOTIFICATION_EXTRA_VALUE_DATA_TYPE_WEATHER_STATUS", "GET_ANY_NOTIFICATION_EXTRA_VALUE_WEATHER_STATUS_OK");
        } else {
        	dataIntent.putExtra("GET_ANY_NOTIFICATION_EXTRA_VALUE_DATA_TYPE_WEATHER_STATUS", "GET_ANY_NOTIFICATION_EXTRA_VALUE_WEATHER_STATUS_UNKNOWN");
        }
        if(!statusOk) {
        	getContext().sendBroadcast(dataIntent);
        }
	}
	/**
	 * Same pattern, for orientation; the false case leads to onOrientationInfo(false, null).
	 */
	final void sendOrientationInfo(boolean statusOk) {
		Intent dataIntent = new Intent("net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_ACTION");
        dataIntent.putExtra("GET_ANY_NOTIFICATION_EXTRA_KEY_DATA_TYPE","GET_ANY_NOTIFICATION_EXTRA_VALUE_DATA_TYPE_ORIENTATION_INFO");
        dataIntent.putExtra("package_name", getContext().getPackageName());
        if(statusOk) {
        	dataIntent.putExtra("GET_ANY_NOTIFICATION_EXTRA_VALUE_DATA_TYPE_ORIENTATION_INFO_STATUS", "GET_ANY_NOTIFICATION_EXTRA_VALUE_ORIENTATION_INFO_STATUS_OK");
        } else {
        	dataIntent.putExtra("GET_ANY_NOTIFICATION_EXTRA_VALUE_DATA_TYPE_ORIENTATION_INFO_STATUS", "GET_ANY_NOTIFICATION_EXTRA_VALUE_ORIENTATION_INFO_STATUS_UNKNOWN");
        }
        if(!statusOk) {
        	getContext().sendBroadcast(dataIntent);
        }
	}
	/**
	 * Asks the remote side, over the connection, to stop weather updates, and only when a weather
	 * listener is set, mirroring the request ConnectionHandler sends on connect.
	 */
	private void requestWeatherKill() {
		if(weatherListener != null) {
		       Intent dataIntent = new Intent("net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_REQUEST_ACTION");
		       dataIntent.putExtra("net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_REQUEST_EXTRA_KEY_DATA_TYPE","GET_ANY_NOTIFICATION_REQUEST_EXTRA_VALUE_DATA_TYPE_WEATHER_INFO_KILL");
		       dataIntent.putExtra("package_name", context.getPackageName());
		       connector.sendIntent(dataIntent);
		}
	}
	/**
	 * Registers the tick receiver before scheduling so the first tick, 30,000 ms from now, has a
	 * handler; ticks then repeat every 30,000 ms and wake the device.
	 */
	private void startAlarmLoop() {
		log("startAlarmManagerLoop");
		getContext().registerReceiver(loopReceiver, loopFilter);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+1000*30, 1000*30, createLoopIntent());
	}
	/**
	 * Cancels first so no tick arrives after the receiver is gone; unregistering throws if
	 * startAlarmLoop was never called.
	 */
	private void stopAlarmLoop() {
		log("stopAlarmManagerLoop");
		alarmManager.cancel(createLoopIntent());
		getContext().unregisterReceiver(loopReceiver);
	}
	/**
	 * Each call builds an equal PendingIntent, with request code 0 and the same action, which is
	 * what lets cancel match the alarm set in startAlarmLoop.
	 */
	private PendingIntent createLoopIntent() {
		return PendingIntent.getBroadcast(getContext(), 0, new Intent("net.talvezo.aw.any_notification.ACTION_LOOPER_INTENT"), 0);
	}
	public AnyNotificationManager(Context context) {
		this.context = context;
		alarmManager = ((AlarmManager)context.getSystemService(Context.ALARM_SERVICE));
		connector = new IntentConnHelper(getContext());
	}
	
	public Context getContext() {
		return context;
	}

	public void setOrientationListener(OrientationListener orientationListener) {
		this.orientationListener = orientationListener;
	}

	public void setBatteryListener(BatteryListener batteryListener) {
		this.batteryListener = batteryListener;
	}
	
	public void setWeatherListener(WeatherListener weatherListener) {
		this.weatherListener = weatherListener;
	}
	
	/**
	 * Registers the data receiver before connecting, so it is in place before onConnected sends
	 * any requests.
	 */
	public void start() {
	    registerDataReceiver();
		connector.connect(connectionListener);
		startAlarmLoop();
	}
	
	/**
	 * Kill requests go out through the connector before it is disconnected. When weather or
	 * orientation listeners exist, disconnecting is left to a StopTask on a new thread instead of
	 * happening here.
	 */
	public void stop() {
		stopAlarmLoop();
		requestWeatherKill();
		requestOrientationKill();
		if(weatherListener == null && orientationListener==null) {
			connector.disconnect();
		} else {
			new Thread(new StopTask(this)).start();
		}
		unregisterDataReceiver();
	}
	
	public void requestOrientationKill() {
		if(orientationListener != null) {
		       Intent dataIntent = new Intent("net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_REQUEST_ACTION");
		       dataIntent.putExtra("net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_REQUEST_EXTRA_KEY_DATA_TYPE","GET_ANY_NOTIFICATION_REQUEST_EXTRA_VALUE_DATA_TYPE_ALT_ORIENTATION_INFO_KILL");
		       dataIntent.putExtra("package_name", context.getPackageName());
		       connector.sendIntent(dataIntent);
		}
	}

	public void registerDataReceiver() {
		getContext().registerReceiver(dataReceiver, dataFilter);
	}

	public void unregisterDataReceiver() {
		getContext().unregisterReceiver(dataReceiver);
	}
	
}
