/*
 * Drives the phone's GPS broadcasting service in Robolectric, with a shadow location manager
 * standing in for the device's GPS. Before each start command, a mode preference is written, and
 * it decides whether the service registers a location listener, keeps it, or drops it and stops
 * itself. One test follows a simulated fix all the way to the gauges drawn by a hosted watch face.
 * Setup grants fine-location permission and turns the GPS provider on. Teardown broadcasts the
 * kill action and idles the main looper, so no service from one test still holds a listener in the
 * next.
 */
package net.talvezo.aw.any_notification.orientation;

import static org.junit.Assert.assertEquals;
import static net.talvezo.testing.Pixels.same;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import net.talvezo.aw.watchface.a.Settings;
import net.talvezo.start.WearHost;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLocationManager;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrientationBroadcastingServiceTest {
	/**
	 * Broadcast action the services take as an order to stop, unless it names this package as the
	 * one to spare.
	 */
	private static final String KILL = "net.talvezo.aw.ORIENTATION_INFO_BROADCASTING_SERVICE_POISON_PILL_ACTION";
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shadow of the system LocationManager; it injects fixes and counts the registered update
	 * listeners.
	 */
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
		// Broadcast receivers run only when the main looper is idled, so without this the kill
		// would not arrive before the next test.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Takes an existing controller, so a second start command reaches the running instance, as a
	 * repeated request from the watch would.
	 */
	private ServiceController<OrientationBroadcastingService> start(ServiceController<OrientationBroadcastingService> service,
			String mode) {
		// commit() writes synchronously, so the mode is stored before onStartCommand reads it.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("pref_watch_face__gps_sensor_enabled_mode_key", mode).commit();
		// the watch's request starts the service, as AnyNotificationRequestReceiver does
		return service.withIntent(new Intent().putExtra("SERVICE_HEALTH_KEY", "I feel good.")).startCommand(0, 1);
	}

	/**
	 * Builds and creates a new service instance before its first start command.
	 */
	private ServiceController<OrientationBroadcastingService> start(String mode) {
		return start(Robolectric.buildService(OrientationBroadcastingService.class).create(), mode);
	}

	@Test
	public void gpsFixReachesTheFaceGaugesInTheChosenUnits() {
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("pref_watch_face__gps_sensor_enabled_mode_key", "enabled").commit();
		// a watch without a barometer: the gauge shows the phone's GPS altitude
		Settings.getInstance().setValues(null);
		// Clearing the shared values first lets the loop below tell a fresh delivery from values
		// left by an earlier test.
		Settings.getInstance().setBarometerActive(false);
		WearHost watch = new WearHost();
		// Frame drawn before any fix, kept as the baseline for the gauge comparisons.
		Bitmap before = watch.frame();

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(35.36);
		fix.setLongitude(138.73);
		fix.setAltitude(3776.0);
		fix.setSpeed(12.5f);
		// Each round first starts whatever services the face has requested and only then feeds the
		// fix, because a fix sent before the service registers its listener reaches nobody.
		assertTrue(Loop.until(() -> {
			WearHost.startRequestedServices();
			gps.simulateLocation(fix);
			return Settings.getInstance().getValues() != null;
		}));
		GpsData data = new GpsData();
		// The delivered values are read back through the mapper; bearing was never set on the fix,
		// so it must arrive disabled.
		new GpsDataMapper(Settings.getInstance().getValues()).fillGpsData(data);
		assertEquals(35.36, (Double) data.latitude.value, 1e-9);
		assertEquals(138.73, (Double) data.longitude.value, 1e-9);
		assertEquals(3776.0, (Double) data.altitude.value, 1e-9);
		assertEquals(12.5f, (Float) data.speed.value, 1e-6f);
		assertFalse(data.bearing.enabled);
		assertEquals(GpsStatus.GPS_PROVIDER_ON_AVAILABLE, data.gpsStatus);
		Bitmap feet = watch.frame();
		// same() compares one rectangle of two frames, so each gauge area must have changed once
		// the fix arrived.
		assertFalse("speed gauge unchanged", same(before, feet, 0, 125, 70, 190));
		assertFalse("altitude gauge unchanged", same(before, feet, 250, 125, 320, 190));

		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("android_wear_wface_extra_prop_altitude_unit_value", "ALT_METERS").commit();
		// Broadcasting the update-settings action with this package name makes the face reread the
		// altitude unit and redraw that gauge.
		app.sendBroadcast(new Intent("net.talvezo.aw.watchface.protocol.ACTION_UPDATE_SETTINGS")
				.putExtra("package_name", app.getPackageName()));
		assertFalse("altitude unit unchanged", same(feet, watch.frame(), 250, 125, 320, 190));
		watch.destroy();
	}

	@Test
	public void disabledStopsTheServiceAndItsGps() {
		// In "disabled" mode no listener is registered; switching the same instance to "enabled"
		// adds exactly one, and switching back removes it.
		ServiceController<OrientationBroadcastingService> service = start("disabled");
		assertTrue(gps.getLocationUpdateListeners().isEmpty());

		start(service, "enabled");
		assertEquals(1, gps.getLocationUpdateListeners().size());
		start(service, "disabled");
		assertTrue(gps.getLocationUpdateListeners().isEmpty());
		// The service stops itself asynchronously, so the check polls until it happens.
		assertTrue(Loop.until(() -> shadowOf(service.get()).isStoppedBySelf()));
	}

	@Test
	public void altitudeOffWithoutABarometerStillTakesGpsUntilDestroyed() {
		// The altitude update interval is stored as -1 before the start, and even so exactly one
		// GPS listener is registered; only destroy removes it.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putLong("PREF_KEY_OF_ALT_ORIENTATION_BROADCASTING_SERVICE_ALTITUDE_UPDATE_INTERVAL", -1L).commit();
		ServiceController<OrientationBroadcastingService> service = start("enabled");
		assertEquals(1, gps.getLocationUpdateListeners().size());

		service.destroy();
		assertTrue(gps.getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void killStopsTheSensorUnlessItSparesThisPackage() {
		ServiceController<OrientationBroadcastingService> service = start("enabled");
		// A kill that names this package as the exception is ignored and the listener stays; a
		// plain kill removes it and the service stops itself.
		app.sendBroadcast(new Intent(KILL).putExtra("EXCEPTION_TARGET_PACKAGE_NAME_KEY", app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, gps.getLocationUpdateListeners().size());

		app.sendBroadcast(new Intent(KILL));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(gps.getLocationUpdateListeners().isEmpty());
		assertTrue(Loop.until(() -> shadowOf(service.get()).isStoppedBySelf()));
	}
}
