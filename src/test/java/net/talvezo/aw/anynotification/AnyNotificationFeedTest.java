/*
 * Runs the watch and the phone halves inside one Robolectric app. The face or the manager
 * broadcasts requests, and WearHost.startRequestedServices starts the phone services those
 * requests asked for. The tests then check what comes back: both battery levels drawn as bars, a
 * request from a foreign package ignored, and stop ending every phone service that was started.
 */
package net.talvezo.aw.anynotification;

import static net.talvezo.testing.Pixels.barHeight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import net.talvezo.aw.any_notification.orientation.OrientationBroadcastingService;
import net.talvezo.aw.any_notification.weather.WeatherInfoBroadcastingService;
import net.talvezo.aw.watchface.a.Progress;
import net.talvezo.start.WearHost;
import net.talvezo.testing.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The watch's data feeds from the phone, with both halves on one device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnyNotificationFeedTest {
	/**
	 * Colour barHeight looks for when it measures a battery bar.
	 */
	private static final int BAR_COLOR = 0x63e575;
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Phone services collected across polling rounds, so the test can later check that each one
	 * stopped itself.
	 */
	private final List<Service> phone = new ArrayList<>();

	@Test
	public void watchFaceAsksThePhoneAndDrawsBothBatteries() {
		// A sticky battery broadcast at level 30 of 100, read by both halves because they share
		// one device.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 100));
		// Resetting both levels to -1 lets the loop tell a fresh delivery from a leftover value.
		Progress.getInstance().setPhoneBatteryLevel(-1);
		Progress.getInstance().setWatchBatteryLevel(-1);
		WearHost watch = new WearHost();
		assertTrue(Loop.until(() -> phoneStarts() && Progress.getInstance().getPhoneBatteryLevel() == 30));
		assertEquals(30, Progress.getInstance().getWatchBatteryLevel());
		Bitmap face = watch.frame();
		// At 30 percent, the bar at column 86 and the bar at column 232 both measure 21 pixels of
		// the bar colour.
		assertEquals(21, barHeight(face, 86, BAR_COLOR));
		assertEquals(21, barHeight(face, 232, BAR_COLOR));
		watch.destroy();
	}

	@Test
	public void requestOfAnotherPackageIsIgnored() {
		// A battery request carrying another package's name must not start any service.
		app.sendBroadcast(new Intent("net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_REQUEST_ACTION")
				.putExtra("net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_REQUEST_EXTRA_KEY_DATA_TYPE",
						"GET_ANY_NOTIFICATION_REQUEST_EXTRA_VALUE_DATA_TYPE_BATTERY_INFO")
				.putExtra("package_name", "com.example.other"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void stopSendsTheKillRequestsAndThePhoneServicesStop() {
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("pref_watch_face__gps_sensor_enabled_mode_key", "enabled").commit();
		AnyNotificationManager watch = new AnyNotificationManager(app);
		watch.setWeatherListener((valid, weather) -> { });
		watch.setOrientationListener((valid, orientation) -> { });
		watch.start();
		// GPS mode is enabled, so both the weather service and the GPS service are expected to
		// start.
		assertTrue(Loop.until(() -> phoneStarts() && phone.size() == 2));
		// stop() sends the kill requests, and each collected service must then stop itself.
		watch.stop();
		assertTrue(Loop.until(() -> phone.stream().allMatch(s -> shadowOf(s).isStoppedBySelf())));
	}

	/** Starts what the watch's requests started on the phone; keeps the weather and GPS services. */
	private boolean phoneStarts() {
		// Returns true every time so it can lead an && inside Loop.until, where the real condition
		// follows it.
		for (Service service : WearHost.startRequestedServices()) {
			if (service instanceof WeatherInfoBroadcastingService || service instanceof OrientationBroadcastingService) {
				phone.add(service);
			}
		}
		return true;
	}
}
