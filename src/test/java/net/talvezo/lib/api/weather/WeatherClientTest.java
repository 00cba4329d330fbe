/*
 * Each test starts a local WeatherServer from its data file and points WeatherClient at it through
 * a system property. The first test fetches weather for fixed coordinates and sends the data map
 * through WeatherMessageEncoder and KeyValueParser into a Weather. It then checks named fields,
 * every top-level entry and each of the 8 forecast slots. The second test loads an enabled Weather
 * first, then stops the server, so the failed request's data must switch that Weather off.
 */
package net.talvezo.lib.api.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import net.talvezo.weather.KeyValueParser;
import net.talvezo.weather.NextForecast;
import net.talvezo.weather.Weather;
import net.talvezo.weather.units.DayNight;
import net.talvezo.weather.units.SkyCondition;
import weatherserver.WeatherServer;

public class WeatherClientTest {

	private WeatherServer server;

	@Before
	public void startServer() throws Exception {
		server = new WeatherServer(WeatherServer.DATA_FILE);
		// The property is set before any WeatherClient below is created.
		System.setProperty(WeatherClient.SERVER_URL_KEY, server.getUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void nearestPlacesWeatherReachesTheWatchsWeatherUnchanged() {
		final WeatherClient client = new WeatherClient();
		client.setForceRefresh(true);
		final WeatherRequest request = client.requestWeather(35.44, 139.64);
		// The expected name below shows the comma and the equals sign each turned into a space, so
		// ", " becomes two spaces: "Naka  Yokohama 1".
		request.locationName = "Naka, Yokohama=1";
		assertTrue(request.success);
		final Map<String, Object> data = request.getData();

		final Map message = KeyValueParser.parse(WeatherMessageEncoder.encode(data));
		final Weather weather = new Weather();
		assertTrue(weather.loadFromMap(message));
		assertTrue(weather.enabled);
		assertEquals("Naka  Yokohama 1", weather.name);
		assertEquals("Tokyo", weather.cityName);
		assertEquals("JP", weather.country);
		assertEquals("35.44", weather.latitude);
		final SimpleDateFormat utc = new SimpleDateFormat("HH:mm");
		utc.setTimeZone(TimeZone.getTimeZone("UTC"));
		// The times are formatted in UTC: sunrise 20:45, sunset 08:15.
		assertEquals("20:45", utc.format(weather.sunrise));
		assertEquals("08:15", utc.format(weather.sunset));
		for (Map.Entry<String, Object> entry : data.entrySet()) {
			// weather_extra1 is a list checked slot by slot below, and locationName does not come
			// back as set because of the character replacement above.
			if (!entry.getKey().equals("weather_extra1") && !entry.getKey().equals("locationName")) {
				assertEquals(entry.getKey(), entry.getValue(), message.get(entry.getKey()));
			}
		}

		final List<Map<String, String>> slots = (List<Map<String, String>>) data.get("weather_extra1");
		assertEquals(8, slots.size());
		assertTrue(weather.forecast.loaded);
		assertEquals(slots.size(), weather.getUpcomingForecasts().size());
		// This formatter uses the default time zone, to match the local time strings the slots
		// hold.
		final SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		for (int i = 0; i < slots.size(); i++) {
			final Map<String, String> slot = slots.get(i);
			final Weather forecast = (Weather) weather.forecast.forecasts.get(i);
			assertTrue(forecast.enabled);
			assertEquals(slot.get("startDate"), local.format(forecast.startDate));
			assertEquals(slot.get("endDate"), local.format(forecast.endDate));
			assertEquals(slot.get("tempCurrentK"), forecast.tempCurrentK);
			assertEquals(SkyCondition.fromName(slot.get("simpleWeather")), forecast.simpleWeather);
			assertEquals(slot.get("windSpeedMph"), forecast.windSpeedMph);
			// Tokyo's sun rises at 20:45 and sets at 08:15 UTC: slots centred at 03:00 and 21:00 UTC are day
			final String startUtc = utc.format(forecast.startDate);
			// The slot's UTC start is passed as the message, so a failure names the slot.
			assertEquals(startUtc, startUtc.equals("00:00") || startUtc.equals("18:00") ? DayNight.DAY : DayNight.NIGHT,
					forecast.dayOrNight);
		}
		final NextForecast next = new NextForecast(weather);
		// NextForecast built from the loaded Weather must find three upcoming forecasts and one
		// for tomorrow.
		assertEquals(3, next.nextThree.size());
		assertNotNull(next.tomorrowWeather);
	}

	@Test
	public void withTheServerDownTheWatchShowsNoWeather() {
		final Weather weather = new Weather();
		final Map<String, String> good = new LinkedHashMap<String, String>();
		good.put("enabled", "true");
		good.put("accessTime", "1");
		// The enabled state is loaded first, so the failed load below visibly turns it off.
		weather.loadFromMap(KeyValueParser.parse(WeatherMessageEncoder.encode(good)));
		assertTrue(weather.enabled);

		server.stop();
		final WeatherRequest request = new WeatherClient().requestWeather(51.5, -0.1);
		assertFalse(request.success);
		// loadFromMap still returns true for the failed request's data. That load clears enabled,
		// the temperature and extra1.
		assertTrue(weather.loadFromMap(KeyValueParser.parse(WeatherMessageEncoder.encode(request.getData()))));
		assertFalse(weather.enabled);
		assertNull(weather.tempCurrentK);
		assertNull(weather.extra1);
	}
}
