/*
 * Receives weather data and stores it in the shared Registry, or null when not ready. It then
 * broadcasts that the data arrived, tagged with this app's package.
 */
package net.talvezo.aw.watchface.face01;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

import net.talvezo.aw.anynotification.WeatherListener;
import net.talvezo.aw.watchface.a.Registry;

class WeatherInfoCallback implements WeatherListener {
	final Face01Activity activity;
	Boolean lastSentState;
	
	WeatherInfoCallback(Face01Activity activity) {
		this.activity = activity;
		this.lastSentState = null;
	}

	@Override
	public void onWeatherInfo(boolean ready, Map weatherInfo) {
		Context ctx = activity.asContext();
		Registry registry = Registry.getInstance();
		if(ready) {
			registry.setEntries(weatherInfo);
		} else {
			registry.setEntries(null);
		}
		
		Intent intent = new Intent("MOBILE_SIDE_WEATHER_INFO_RETRIEVED_ACTION");
		intent.putExtra("package_name", ctx.getPackageName());
		// Follows the same rule as the battery callback: after a not-ready broadcast, further
		// not-ready updates send nothing. For example, ready false, false, true send, skip, send.
		if (lastSentState == null || lastSentState || ready) {
			ctx.sendBroadcast(intent);
			lastSentState = ready;
		}

	}

}
