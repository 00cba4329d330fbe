/*
 * Tests the phone's weather service against a local weather server, whose URL reaches the weather
 * client through a system property. Before each test, a watch-side AnyNotificationManager is
 * started, and its weather listener turns every delivered map into a Weather object and collects
 * it. The tests cover an unreachable server, a location service stopped by its mode preference,
 * and a poison pill that spares or stops the weather service depending on the package it names.
 */
package net.talvezo.aw.any_notification.weather;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.talvezo.aw.any_notification.location.AwLocationBroadcastingService;
import net.talvezo.aw.anynotification.AnyNotificationManager;
import net.talvezo.lib.api.weather.WeatherClient;
import net.talvezo.testing.Loop;
import net.talvezo.weather.Weather;
import weatherserver.WeatherServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The phone's weather service feeding the watch's AnyNotificationManager; the test plays the host. */
@RunWith(RobolectricTestRunner.class)
public class WeatherInfoBroadcastingServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * A copy-on-write list lets the listener add entries while the test thread reads them.
	 */
	private final List<Weather> arrived = new CopyOnWriteArrayList<>();
	private WeatherServer server;
	private AnyNotificationManager watch;

	@Before
	public void start() throws Exception {
		server = new WeatherServer(WeatherServer.DATA_FILE);
		// Set before any service starts, so the client created later uses this server's URL.
		System.setProperty(WeatherClient.SERVER_URL_KEY, server.getUrl());
		watch = new AnyNotificationManager(app);
		watch.setWeatherListener((valid, map) -> {
			final Weather weather = new Weather();
			weather.loadFromMap(map);
			arrived.add(weather);
		});
		watch.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private WeatherInfoBroadcastingService startWeatherService() {
		// The start intent carries the health extra the watch's request carries, and is delivered
		// with start id 1.
		return Robolectric.buildService(WeatherInfoBroadcastingService.class,
				new Intent().putExtra("SERVICE_HEALTH_KEY", "I feel good.")).create().startCommand(0, 1).get();
	}

	@Test
	public void withTheServerDownNoWeatherIsSentAndTheServiceKeepsRunning() {
		server.stop();
		final WeatherInfoBroadcastingService service = startWeatherService();
		// the worker sleeps once its request has failed
		assertTrue(Loop.until(() -> service.worker.getState() == Thread.State.TIMED_WAITING));
		assertNull(service.lastMessage);
		assertTrue(arrived.isEmpty());
		assertTrue(service.running && service.worker.isAlive());
		assertFalse(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void locationModeSwitchedOffStopsTheLocationService() {
		// With the network provider on, "automatic_network" mode keeps the location service
		// running; after the mode changes to "disabled", the second start command makes it stop
		// itself.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
		preferences.edit().putString("pref_screen_location_mode_key", "automatic_network").commit();
		final ServiceController<AwLocationBroadcastingService> location =
				Robolectric.buildService(AwLocationBroadcastingService.class).create().startCommand(0, 1);
		assertFalse(shadowOf(location.get()).isStoppedBySelf());

		preferences.edit().putString("pref_screen_location_mode_key", "disabled").commit();
		location.startCommand(0, 2);
		assertTrue(shadowOf(location.get()).isStoppedBySelf());
	}

	@Test
	public void poisonPillFromAnotherPackageStopsTheServiceOneNamingItsOwnDoesNot() {
		final WeatherInfoBroadcastingService service = startWeatherService();
		final Intent pill = new Intent("net.talvezo.aw.WEATHER_INFO_BROADCASTING_SERVICE_POISON_PILL_ACTION");
		// A copy of the pill that names this package as the exception leaves the service running.
		app.sendBroadcast(new Intent(pill).putExtra("EXCEPTION_TARGET_PACKAGE_NAME_KEY", app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf(service).isStoppedBySelf());
		assertTrue(service.running);

		// This pill names another package as the one to spare, so this service stops itself and
		// clears its running flag.
		app.sendBroadcast(pill.putExtra("EXCEPTION_TARGET_PACKAGE_NAME_KEY", "com.example.other"));
		assertTrue(Loop.until(() -> shadowOf(service).isStoppedBySelf()));
		assertFalse(service.running);
	}
}
