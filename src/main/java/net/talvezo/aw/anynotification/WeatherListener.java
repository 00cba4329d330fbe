/*
 * Receives weather as a key-value map; invalid reports carry a null map.
 */
package net.talvezo.aw.anynotification;

import java.util.Map;

public interface WeatherListener {
	void onWeatherInfo(boolean valid, Map<String, String> mapinfo);
}
