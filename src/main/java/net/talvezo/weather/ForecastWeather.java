/*
 * Holds a list of forecast Weather entries decoded from one Base64 string. Its text is a
 * comma-separated list of further Base64 strings, and each one is turned into a key/value map by
 * KeyValueParser and loaded into a new Weather. The loaded flag records whether the last parse
 * finished without an exception, and it decides what toString prints.
 */
package net.talvezo.weather;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ForecastWeather {

	public final List forecasts = new ArrayList();

	public boolean loaded = false;

	public ForecastWeather() {
	}

	public void clear() {
		forecasts.clear();
	}

	public void parse(String s) {
		clear();
		// Underscores are turned back into '=' padding before decoding.
		byte[] bytes = Base64.decode(s.replaceAll("_", "="));
		String string = new String(bytes);
		try {
			String[] forecastStrings = string.split(",");

			for (int i = 0; i < forecastStrings.length; i++) {
				String forecastString = forecastStrings[i];
				Map m = KeyValueParser.parse(forecastString);
				Weather forecastWeather = new Weather();
				forecastWeather.loadFromMap(m);
				addForecast(forecastWeather);
			}
			loaded = true;
		} catch (Exception e) {
			loaded = false;
			e.printStackTrace();
		}
	}

	public void addForecast(Weather domainWeather) {
		forecasts.add(domainWeather);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if (loaded) {
			for (int i = 0, size = forecasts.size(); i < size; i++) {
				Weather domainWeather = (Weather) forecasts.get(i);
				sb.append(domainWeather).append("\n");
			}
		} else {
			sb.append("SimpleForecastWeather disabled");
		}
		return sb.toString();
	}
}
