/*
 * requestWeather builds the URL from the server property, reads the whole body as UTF-8 and, on
 * HTTP 200, fills the request's current map and one map per forecast slot through read and
 * readSlot. Any failure, from a bad URL to a missing JSON key, is printed and leaves success
 * false, though the maps may already be partly filled; getData then leaves them out.
 */
package net.talvezo.lib.api.weather;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.talvezo.weather.units.PressureFormatter;
import net.talvezo.weather.units.WindFormatter;

/**
 * Asks the weather server for the weather at a latitude/longitude:
 * GET {server}/weather?lat=..&amp;lon=.. answers a JSON object with the place (id, name, country),
 * sunrise and sunset (epoch seconds), the current slot and the forecast slots (start, end, temp,
 * tempMin, tempMax in Kelvin, sky, humidity in %, pressure in hPa, windDeg, windSpeed in m/s).
 * The server's address is the setting {@link #SERVER_URL_KEY} (a system property).
 */
public class WeatherClient {

	public static final String SERVER_URL_KEY = "net.talvezo.weather.server.url";
	/**
	 * Used for both the connect and the read timeout, in milliseconds.
	 */
	private static final int TIMEOUT_MS = 15000;

	/**
	 * Kept between calls, so once set it holds for every later request until cleared.
	 */
	private boolean forceRefresh = false;
	/**
	 * No zone is set, so dates come out in the device's default zone with no zone suffix; the
	 * format object keeps state and is shared by all calls on this client.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	private final PressureFormatter pressureFormatter = new PressureFormatter();
	private final WindFormatter windFormatter = new WindFormatter();

	public WeatherClient() {
	}

	/** A forced refresh bypasses any cached answer. */
	public void setForceRefresh(boolean forceRefresh) {
		this.forceRefresh = forceRefresh;
	}

	/** Never null; success tells whether the server answered. */
	public WeatherRequest requestWeather(double latitude, double longitude) {
		final WeatherRequest request = new WeatherRequest(latitude, longitude);
		HttpURLConnection connection = null;
		try {
			// Coordinates go in as Java doubles, e.g. lat=51.48&lon=0.0; if the property is unset
			// the text begins with "null", the URL constructor throws, and the catch turns that
			// into an unsuccessful request.
			final URL url = new URL(System.getProperty(SERVER_URL_KEY) + "/weather?lat=" + latitude
					+ "&lon=" + longitude);
			connection = (HttpURLConnection) url.openConnection();
			// A forced refresh turns off the connection's caches.
			connection.setUseCaches(!forceRefresh);
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			// Any status other than 200 leaves success false without reading the body.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				read(new JSONObject(readText(connection.getInputStream())), request);
				// Reached only after read finished without an exception.
				request.success = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				// Frees the connection whether the request worked or not.
				connection.disconnect();
			}
		}
		return request;
	}

	private static String readText(InputStream in) throws Exception {
		try {
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final byte[] buffer = new byte[4096];
			// With a non-empty buffer read never returns 0, so the loop stops exactly at -1, the
			// end of the stream.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			// The stream is closed even when reading fails.
			in.close();
		}
	}

	private void read(JSONObject json, WeatherRequest request) throws JSONException {
		// Sunrise and sunset are epoch seconds, shared by the current slot and every forecast slot
		// for the day or night test.
		final long sunrise = json.getLong("sunrise");
		final long sunset = json.getLong("sunset");
		final Map<String, String> current = request.current;
		current.put("country", json.getString("country"));
		current.put("cityId", json.getString("id"));
		current.put("cityName", json.getString("name"));
		current.put("sunriseDate", formatDate(sunrise));
		current.put("sunsetDate", formatDate(sunset));
		// The current slot is judged day or night at the present time, in seconds.
		readSlot(json.getJSONObject("current"), sunrise, sunset, System.currentTimeMillis() / 1000, current);
		final JSONArray forecast = json.getJSONArray("forecast");
		for (int i = 0; i < forecast.length(); i++) {
			final JSONObject slot = forecast.getJSONObject(i);
			final Map<String, String> values = new LinkedHashMap<String, String>();
			// Each forecast slot is marked enabled before its own values are added.
			values.put("enabled", "true");
			// A forecast slot is judged at its midpoint: start 3600 and end 14400 give 9000.
			readSlot(slot, sunrise, sunset, (slot.getLong("start") + slot.getLong("end")) / 2, values);
			request.forecast.add(values);
		}
	}

	private void readSlot(JSONObject slot, long sunrise, long sunset, long time, Map<String, String> values)
			throws JSONException {
		values.put("startDate", formatDate(slot.getLong("start")));
		values.put("endDate", formatDate(slot.getLong("end")));
		values.put("tempCurrentK", slot.getString("temp"));
		values.put("tempMaxK", slot.getString("tempMax"));
		values.put("tempMinK", slot.getString("tempMin"));
		// day while the time of day lies between sunrise and sunset
		final boolean day = ((time - sunrise) % 86400 + 86400) % 86400 < ((sunset - sunrise) % 86400 + 86400) % 86400;
		// The day flag reduces both differences into 0..86399, adding 86400 for negatives, so only
		// time of day counts: sunrise 21600 and sunset 64800 give 43200; time 108000 gives 0,
		// below it, so day; time 0 gives 64800, so night.
		values.put("dayOrNight", day ? "DAY" : "NIGHT");
		values.put("simpleWeather", slot.getString("sky"));
		// Humidity is read as an int and written back as text, so a JSON 40.0 becomes 40.
		values.put("humidityPercent", String.valueOf(slot.getInt("humidity")));
		final String pressure = slot.getString("pressure");
		values.put("pressureHpa", pressure);
		// The raw hPa text is kept and also converted to inches of mercury.
		values.put("pressureInchHg", pressureFormatter.formatHpaAsInHg(pressure));
		final String windDirection = slot.getString("windDeg");
		values.put("windDirectionNumber", windDirection);
		// The degrees text is kept and also turned into a compass point name.
		values.put("windDirectionName", windFormatter.compassPointFromString(windDirection));
		final String windSpeed = slot.getString("windSpeed");
		values.put("windSpeedMps", windSpeed);
		values.put("windSpeedMph", windFormatter.formatMph(windSpeed));
	}

	private String formatDate(long epochSeconds) {
		// Date takes milliseconds, so seconds are multiplied by 1000 as a long: 1700000000 becomes
		// 1700000000000.
		return dateFormat.format(new Date(epochSeconds * 1000));
	}
}
