package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the outside weather server that net.talvezo.lib.api.weather.WeatherClient asks.
 * A small HTTP server on this machine's loopback address: GET /weather?lat=..&amp;lon=.. answers
 * the weather of the place in the data file (weather-data.json beside this file) nearest to that
 * point: the place, today's sunrise and sunset, the slot of the file's day that covers now as the
 * current conditions and the slots of the next two days as the forecast, each day repeating the
 * file's slots from 00:00 UTC. Point the client at it with
 * System.setProperty(WeatherClient.SERVER_URL_KEY, server.getUrl()).
 */
public class WeatherServer {

	public static final String DATA_FILE = "stubs/weatherserver/weather-data.json";
	private static final long DAY = 86400;

	private final JSONArray places;
	private final HttpServer server;

	/** Reads the data file and starts answering on a free loopback port. */
	public WeatherServer(String dataFile) throws IOException, JSONException {
		places = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8))
				.getJSONArray("places");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/weather", this::handle);
		server.start();
	}

	public String getUrl() {
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		byte[] body;
		try {
			double lat = Double.NaN, lon = Double.NaN;
			for (String pair : exchange.getRequestURI().getQuery().split("&")) {
				final String[] kv = pair.split("=", 2);
				if ("lat".equals(kv[0])) lat = Double.parseDouble(kv[1]);
				if ("lon".equals(kv[0])) lon = Double.parseDouble(kv[1]);
			}
			if (Double.isNaN(lat) || Double.isNaN(lon)) throw new IllegalArgumentException("lat and lon needed");
			body = weatherAt(lat, lon).toString().getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			status = 400;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private JSONObject weatherAt(double lat, double lon) throws JSONException {
		final JSONObject place = nearest(lat, lon);
		final JSONArray slots = place.getJSONArray("slots");
		final long slotLength = DAY / slots.length();
		final long now = System.currentTimeMillis() / 1000;
		final long today = now - now % DAY;
		final int index = (int) ((now - today) / slotLength);
		final JSONObject answer = new JSONObject();
		answer.put("id", place.getString("id"));
		answer.put("name", place.getString("name"));
		answer.put("country", place.getString("country"));
		answer.put("sunrise", today + secondsOfDay(place.getString("sunrise")));
		answer.put("sunset", today + secondsOfDay(place.getString("sunset")));
		answer.put("current", slot(slots, index, today, slotLength));
		final JSONArray forecast = new JSONArray();
		for (int i = 1; i <= 2 * slots.length(); i++) {
			forecast.put(slot(slots, index + i, today, slotLength));
		}
		answer.put("forecast", forecast);
		return answer;
	}

	private static JSONObject slot(JSONArray slots, int index, long today, long slotLength) throws JSONException {
		final JSONObject slot = new JSONObject(slots.getJSONObject(index % slots.length()).toString());
		slot.put("start", today + index * slotLength);
		slot.put("end", today + (index + 1) * slotLength);
		return slot;
	}

	/** The place with the least great-circle distance (haversine) to the point. */
	private JSONObject nearest(double lat, double lon) throws JSONException {
		JSONObject best = null;
		double bestDistance = Double.MAX_VALUE;
		for (int i = 0; i < places.length(); i++) {
			final JSONObject place = places.getJSONObject(i);
			final double lat2 = Math.toRadians(place.getDouble("lat"));
			final double lat1 = Math.toRadians(lat);
			final double dLat = (lat2 - lat1) / 2, dLon = Math.toRadians(place.getDouble("lon") - lon) / 2;
			final double distance = Math.sin(dLat) * Math.sin(dLat)
					+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon) * Math.sin(dLon);
			if (distance < bestDistance) {
				bestDistance = distance;
				best = place;
			}
		}
		return best;
	}

	private static long secondsOfDay(String hourMinute) {
		final String[] parts = hourMinute.split(":");
		return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60;
	}
}
