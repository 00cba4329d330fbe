/*
 * Decodes data broadcasts for this package into listener calls on the manager. After checking the
 * package name and action, it branches on the data-type extra and then on that type's status
 * extra. OK parses the payload and reports it as valid, UNKNOWN reports it as invalid with
 * defaults, and any other status or type is ignored. Null listeners are skipped.
 */
package net.talvezo.aw.anynotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import java.util.Map;

import net.talvezo.weather.KeyValueParser;

class DataReceiver extends BroadcastReceiver {
	final AnyNotificationManager owner;
	DataReceiver(AnyNotificationManager owner) {
		this.owner = owner;
	}
	@Override
	public void onReceive(Context ctx, Intent data) {
		String packageName = data.getStringExtra("package_name");
		// Drops broadcasts with no package_name or with another app's package name, so only
		// intents tagged with this package reach the listeners.
		if(packageName == null || !packageName.equals(ctx.getPackageName())) {
			return;
		}
		if("net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_ACTION".equals(data.getAction())) {
			String type = data.getStringExtra("GET_ANY_NOTIFICATION_EXTRA_KEY_DATA_TYPE");
			if("GET_ANY_NOTIFICATION_EXTRA_VALUE_DATA_TYPE_BATTERY_INFO".equals(type)) {
				String status = data.getStringExtra("GET_ANY_NOTIFICATION_EXTRA_VALUE_DATA_TYPE_BATTERY_STATUS");
				if("GET_ANY_NOTIFICATION_EXTRA_VALUE_BATTERY_STATUS_OK".equals(status)) {
					//internal battery status is ok so we can try to parse it
					String slevel = data.getStringExtra(BatteryManager.EXTRA_LEVEL);
					String sscale = data.getStringExtra(BatteryManager.EXTRA_SCALE);
					// Zeros stay for any value that fails to parse, yet the call still reports
					// valid. For example, level "57" with no scale extra gives level 57, then
					// parseInt(null) throws and scale stays 0, so the listener gets (true, 0, 57).
					// A bad level leaves both at 0, since scale is parsed after it.
					int level = 0;
					int scale = 0;
					try {
						level = Integer.parseInt(slevel);
						scale = Integer.parseInt(sscale);
					} catch(Exception ex) {
						ex.printStackTrace();
					}

					if(owner.batteryListener != null)
						owner.batteryListener.onBatteryInfo(true, scale, level);
				} else if("GET_ANY_NOTIFICATION_EXTRA_VALUE_BATTERY_STATUS_UNKNOWN".equals(status)) {
					//battery status is unknown so provide default battery info
					if(owner.batteryListener != null)
						owner.batteryListener.onBatteryInfo(false, 0, 0);
				}

			} else if("GET_ANY_NOTIFICATION_EXTRA_VALUE_DATA_TYPE_WEATHER_INFO".equals(type)) {
				String status = data.getStringExtra("GET_ANY_NOTIFICATION_EXTRA_VALUE_DATA_TYPE_WEATHER_STATUS");
				if("GET_ANY_NOTIFICATION_EXTRA_VALUE_WEATHER_STATUS_OK".equals(status)) {
					//weather status is ok so we can try to parse it
					String msg = data.getStringExtra("weather_message_full");
					// The payload is parsed only when a listener will receive it; the map comes
					// from KeyValueParser.
					if(owner.weatherListener != null) {
						Map<String, String> mapinfo = KeyValueParser.parse(msg);
						owner.weatherListener.onWeatherInfo(true, mapinfo);
					}
					
				} else if("GET_ANY_NOTIFICATION_EXTRA_VALUE_WEATHER_STATUS_UNKNOWN".equals(status)) {
					//weather status is unknown so report invalid weather info
					if(owner.weatherListener != null)
						owner.weatherListener.onWeatherInfo(false, null);
				}
			} else if("GET_ANY_NOTIFICATION_EXTRA_VALUE_DATA_TYPE_ORIENTATION_INFO".equals(type)) {
				// Orientation follows the weather branch but reads orientation_info_message_full
				// instead.
				String status = data.getStringExtra("GET_ANY_NOTIFICATION_EXTRA_VALUE_DATA_TYPE_ORIENTATION_INFO_STATUS");
				if("GET_ANY_NOTIFICATION_EXTRA_VALUE_ORIENTATION_INFO_STATUS_OK".equals(status)) {
					//orientation status is ok so we can try to parse it
					String msg = data.getStringExtra("orientation_info_message_full");
					if(owner.orientationListener != null) {
						Map<String, String> mapinfo = KeyValueParser.parse(msg);
						owner.orientationListener.onOrientationInfo(true, mapinfo);
					}
					
				} else if("GET_ANY_NOTIFICATION_EXTRA_VALUE_ORIENTATION_INFO_STATUS_UNKNOWN".equals(status)) {
					//orientation status is unknown so report invalid orientation info
					if(owner.orientationListener != null)
						owner.orientationListener.onOrientationInfo(false, null);
				}
			}
		}
	}
	
}
