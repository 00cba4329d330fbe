package net.talvezo.aw.any_notification.orientation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import net.talvezo.aw.anynotification.AnyNotificationManager;
import net.talvezo.aw.gps.GpsDataMapper;
import net.talvezo.aw.gps.model.GpsData;
import net.talvezo.aw.gps.model.GpsStatus;
import net.talvezo.testing.Loop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrientationBroadcastingServiceTest {
	private static final String KILL = "net.talvezo.aw.ORIENTATION_INFO_BROADCASTING_SERVICE_POISON_PILL_ACTION";
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<Map> received = new ArrayList<>();
	private ShadowLocationManager gps;

	@Before
	public void phoneWithGps() {
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
	}

	@After
	public void killServices() {
		app.sendBroadcast(new Intent(KILL));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ServiceController<OrientationBroadcastingService> start(ServiceController<OrientationBroadcastingService> service,
			String mode) {
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("pref_watch_face__gps_sensor_enabled_mode_key", mode).commit();
		// the watch's request starts the service, as AnyNotificationRequestReceiver does
		return service.withIntent(new Intent().putExtra("SERVICE_HEALTH_KEY", "I feel good.")).startCommand(0, 1);
	}

	private ServiceController<OrientationBroadcastingService> start(String mode) {
		return start(Robolectric.buildService(OrientationBroadcastingService.class).create(), mode);
	}

	@Test
	public void gpsFixReachesTheWatch() {
		AnyNotificationManager watch = new AnyNotificationManager(app);
		watch.setOrientationListener((valid, values) -> received.add(values));
		watch.start2();
		start("enabled");

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(35.36);
		fix.setLongitude(138.73);
		fix.setAltitude(3776.0);
		fix.setSpeed(12.5f);
		gps.simulateLocation(fix);
		assertTrue(Loop.until(() -> !received.isEmpty()));

		GpsData data = new GpsData();
		new GpsDataMapper(received.get(0)).fillGpsData(data);
		assertEquals(35.36, (Double) data.latitude.value, 1e-9);
		assertEquals(138.73, (Double) data.longitude.value, 1e-9);
		assertEquals(3776.0, (Double) data.altitude.value, 1e-9);
		assertEquals(12.5f, (Float) data.speed.value, 1e-6f);
		assertFalse(data.bearing.enabled);
		assertEquals(GpsStatus.GPS_PROVIDER_ON_AVAILABLE, data.gpsStatus);
	}

	@Test
	public void disabledStopsTheServiceAndItsGps() {
		ServiceController<OrientationBroadcastingService> service = start("disabled");
		assertTrue(gps.getLocationUpdateListeners().isEmpty());

		start(service, "enabled");
		assertEquals(1, gps.getLocationUpdateListeners().size());
		start(service, "disabled");
		assertTrue(gps.getLocationUpdateListeners().isEmpty());
		assertTrue(Loop.until(() -> shadowOf(service.get()).isStoppedBySelf()));
	}

	@Test
	public void killStopsTheSensorUnlessItSparesThisPackage() {
		ServiceController<OrientationBroadcastingService> service = start("enabled");
		app.sendBroadcast(new Intent(KILL).putExtra("EXCEPTION_TARGET_PACKAGE_NAME_KEY", app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, gps.getLocationUpdateListeners().size());

		app.sendBroadcast(new Intent(KILL));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(gps.getLocationUpdateListeners().isEmpty());
		assertTrue(Loop.until(() -> shadowOf(service.get()).isStoppedBySelf()));
	}
}
