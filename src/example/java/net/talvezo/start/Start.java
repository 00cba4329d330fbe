/*
 * Runs the app's watch face, location, battery and weather paths together on one Robolectric
 * device and saves three screens as PNG files. WearHost plays the watch host and shadows play the
 * phone. A local WeatherServer, preferences, battery and location providers are set up first.
 * Started services and the main looper are then pumped while fixes arrive. The watch face is
 * captured in interactive and ambient mode, then the activity face on a round screen, then the
 * settings screen, and finally the face and server are torn down.
 */
package net.talvezo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.talvezo.aw.watchface.face01.Face01Activity;
import net.talvezo.aw.watchface.WatchFacePreferenceActivity;
import net.talvezo.lib.api.weather.WeatherClient;
import weatherserver.WeatherServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (`mvn -Pstart test`): the phone and the watch on one Robolectric device. It plays the
 * Wear host and the device, runs the weather server stand-in, and writes what the screens show to
 * target/start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceGeocoder.class)
public class Start {
	/**
	 * The path is relative to the working directory, and start creates it before any write.
	 */
	private final File out = new File("target/start");

	@Test
	public void start() throws Exception {
		out.mkdirs();
		// Sets the device clock to the host's wall time, so time displays match the moment of the
		// run.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		Application app = RuntimeEnvironment.getApplication();
		WeatherServer server = new WeatherServer(WeatherServer.DATA_FILE);
		// Points the weather client at the local server's URL before any service is started.
		System.setProperty(WeatherClient.SERVER_URL_KEY, server.getUrl());
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("pref_screen_location_mode_key", "automatic_network")
				.putString("pref_watch_face__gps_sensor_enabled_mode_key", "enabled").commit();

		// the device: its battery, and the network and GPS locations
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 64).putExtra(BatteryManager.EXTRA_SCALE, 100));
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

		WearHost watch = new WearHost();
		// This loop runs about five seconds: 100 rounds of 50 ms, each starting the services the
		// app requested and running the main looper's queued work. At round 20 a network fix and
		// then a GPS fix with altitude and speed are injected, after the services have had rounds
		// to register.
		for (int i = 0; i < 100; i++) {
			WearHost.startRequestedServices();
			if (i == 20) {
				Location fix = new Location(LocationManager.NETWORK_PROVIDER);
				fix.setLatitude(35.44);
				fix.setLongitude(139.64);
				shadowOf(locations).simulateLocation(fix);
				Location gps = new Location(LocationManager.GPS_PROVIDER);
				gps.setLatitude(35.44);
				gps.setLongitude(139.64);
				gps.setAltitude(42);
				gps.setSpeed(3.5f);
				shadowOf(locations).simulateLocation(gps);
			}
			shadowOf(Looper.getMainLooper()).idle();
			// A real sleep lets threads other than the main one make progress, since idle only
			// drains the main looper.
			Thread.sleep(50);
		}
		write(watch.frame(), "watch-face.png");
		write(watch.ambient(true), "watch-face-ambient.png");
		// Returns to interactive mode before the other screens are captured.
		watch.ambient(false);

		// the activity face, opened on a round watch screen: what its window shows
		String screen = RuntimeEnvironment.getQualifiers();
		// At mdpi, 320dp is 320 px, the same size as the host's bitmap, and the previous
		// qualifiers kept in screen are restored afterwards.
		RuntimeEnvironment.setQualifiers("w320dp-h320dp-round-mdpi");
		ActivityController<Face01Activity> activity = Robolectric.buildActivity(Face01Activity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		View window = activity.get().getWindow().getDecorView();
		write(window, window.getWidth(), window.getHeight(), "activity-face.png");
		activity.pause().stop().destroy();
		RuntimeEnvironment.setQualifiers(screen);

		// the phone's settings screen, connected to the running watch face
		ActivityController<WatchFacePreferenceActivity> settings = Robolectric.buildActivity(WatchFacePreferenceActivity.class).setup();
		// Waits up to 100 rounds (about 5 s) for the card peek preference to become enabled, then
		// captures anyway.
		for (int i = 0; i < 100 && !settings.get().findPreference("pref_watch_face__card_peek_mode_key").isEnabled(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		// Renders at a fixed 720 x 2400 px, whatever the window's own size.
		write(settings.get().getWindow().getDecorView(), 720, 2400, "settings.png");
		settings.pause();

		watch.destroy();
		server.stop();
	}

	private void write(View window, int width, int height, String name) throws IOException {
		// EXACTLY specs size the view to the requested pixels, whatever it measured before.
		window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		window.layout(0, 0, width, height);
		Bitmap shown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shown));
		write(shown, name);
	}

	private void write(Bitmap bitmap, String name) throws IOException {
		try (FileOutputStream stream = new FileOutputStream(new File(out, name))) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("start: wrote " + new File(out, name));
	}
}
