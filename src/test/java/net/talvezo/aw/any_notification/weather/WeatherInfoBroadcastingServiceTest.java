package net.talvezo.aw.any_notification.weather;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

/** The phone's weather service feeding the watch's AnyNotificationManager; the test plays the host. */
@RunWith(RobolectricTestRunner.class)
public class WeatherInfoBroadcastingServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<Weather> arrived = new CopyOnWriteArrayList<>();
	private WeatherServer server;
	private AnyNotificationManager watch;

	@Before
	public void start() throws Exception {
		server = new WeatherServer(WeatherServer.DATA_FILE);
		System.setProperty(WeatherClient.SERVER_URL_KEY, server.getUrl());
		watch = new AnyNotificationManager(app);
		watch.setWeatherListener((valid, map) -> {
			final Weather weather = new Weather();
			weather.loadFromMap(map);
			arrived.add(weather);
		});
		watch.start2();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private WeatherInfoBroadcastingService startWeatherService() {
		return Robolectric.buildService(WeatherInfoBroadcastingService.class,
				new Intent().putExtra("SERVICE_HEALTH_KEY", "I feel good.")).create().startCommand(0, 1).get();
	}

	@Test
	public void withTheServerDownNoValidWeatherArrivesAndTheServiceKeepsRunning() {
		server.stop();
		final WeatherInfoBroadcastingService service = startWeatherService();
		assertTrue(Loop.until(() -> !arrived.isEmpty()));
		assertFalse(arrived.get(0).enabled);
		assertNull(arrived.get(0).tempCurrentK);
		assertTrue(service.running && service.worker.isAlive());
		assertFalse(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void poisonPillFromAnotherPackageStopsTheServiceOneNamingItsOwnDoesNot() {
		final WeatherInfoBroadcastingService service = startWeatherService();
		final Intent pill = new Intent("net.talvezo.aw.WEATHER_INFO_BROADCASTING_SERVICE_POISON_PILL_ACTION");
		app.sendBroadcast(new Intent(pill).putExtra("EXCEPTION_TARGET_PACKAGE_NAME_KEY", app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf(service).isStoppedBySelf());
		assertTrue(service.running);

		app.sendBroadcast(pill.putExtra("EXCEPTION_TARGET_PACKAGE_NAME_KEY", "com.example.other"));
		assertTrue(Loop.until(() -> shadowOf(service).isStoppedBySelf()));
		assertFalse(service.running);
	}
}
