package net.talvezo.lib.api.weather;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One answer of the weather server for a latitude/longitude: the current conditions and the
 * forecast slots, kept under the keys of the watch's weather message.
 */
public class WeatherRequest {

	public String locationName;
	public boolean success = false;

	final String latitude;
	final String longitude;
	/**
	 * Taken when the request is made, in epoch milliseconds.
	 */
	final String accessTime = String.valueOf(System.currentTimeMillis());
	final Map<String, String> current = new LinkedHashMap<String, String>();
	final List<Map<String, String>> forecast = new ArrayList<Map<String, String>>();

	WeatherRequest(double latitude, double longitude) {
		this.latitude = String.valueOf(latitude);
		this.longitude = String.valueOf(longitude);
	}

	/**
	 * The values for WeatherMessageEncoder. A failed request gives enabled=false and no weather.
	 */
	public Map<String, Object> getData() {
		// Insertion order fixes the key order of the message, with enabled first.
		final Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("enabled", String.valueOf(success));
		data.put("accessTime", accessTime);
		data.put("locationName", locationName);
		data.put("lat", latitude);
		data.put("lng", longitude);
		// Only a successful request adds current values and forecast, so a partly parsed answer is
		// never sent.
		if (success) {
			data.putAll(current);
			data.put("weather_extra1", forecast);
		}
		return data;
	}
}
