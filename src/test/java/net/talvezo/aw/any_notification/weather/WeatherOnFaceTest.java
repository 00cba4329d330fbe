/*
 * Runs phone and watch together from start to finish. A local weather server, network location
 * mode with Celsius, and a hosted face are set up first. Then a simulated network fix is fed in
 * until the face's Registry reports the city, with place names coming from the DeviceGeocoder
 * shadow. After that, the temperature unit is switched to check the redraw.
 */
package net.talvezo.aw.any_notification.weather;

import static org.junit.Assert.assertEquals;
import static net.talvezo.testing.Pixels.same;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import java.util.Map;

import net.talvezo.aw.watchface.a.Registry;
import net.talvezo.lib.api.weather.WeatherClient;
import net.talvezo.start.DeviceGeocoder;
import net.talvezo.start.WearHost;
import net.talvezo.testing.Loop;
import weatherserver.WeatherServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A location given to the phone brings that place's weather to the running face.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceGeocoder.class)
public class WeatherOnFaceTest {
	/**
	 * Preference key holding the temperature unit, set to CELSIUS first and FAHRENHEIT later.
	 */
	private static final String UNIT_KEY = "android_wear_wface_extra_prop_weather_temperature_unit_value";
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void locationBringsThatPlacesWeatherToTheFaceInTheChosenUnit() throws Exception {
		WeatherServer server = new WeatherServer(WeatherServer.DATA_FILE);
		System.setProperty(WeatherClient.SERVER_URL_KEY, server.getUrl());
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("pref_screen_location_mode_key", "automatic_network").putString(UNIT_KEY, "CELSIUS").commit();
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// Clearing the registry lets the loop wait for entries produced by this fix.
		Registry.getInstance().setEntries(null);
		WearHost watch = new WearHost();
		Bitmap none = watch.frame();

		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(35.44);
		fix.setLongitude(139.64);
		// Each round starts the requested services and then sends the fix, until the entries name
		// Tokyo as the city; the more specific place name is checked at the end.
		assertTrue(Loop.until(() -> {
			WearHost.startRequestedServices();
			shadowOf(locations).simulateLocation(fix);
			Map entries = Registry.getInstance().getEntries();
			return entries != null && "Tokyo".equals(entries.get("cityName"));
		}));
		Bitmap celsius = watch.frame();
		// The temperature rectangle and the sunrise/sunset rectangle must both differ from the
		// frame drawn before any weather arrived.
		assertFalse("no temperature", same(none, celsius, 180, 236, 215, 256));
		assertFalse("no sunrise or sunset", same(none, celsius, 195, 175, 240, 215));

		PreferenceManager.getDefaultSharedPreferences(app).edit().putString(UNIT_KEY, "FAHRENHEIT").commit();
		// The update broadcast naming this package makes the face reread the unit, so the
		// temperature area redraws in Fahrenheit.
		app.sendBroadcast(new Intent("net.talvezo.aw.watchface.protocol.ACTION_UPDATE_SETTINGS")
				.putExtra("package_name", app.getPackageName()));
		Bitmap fahrenheit = watch.frame();
		assertFalse("unit unchanged", same(celsius, fahrenheit, 180, 236, 215, 256));
		// Latitude is stored as the string "35.44", and the place name is compared exactly,
		// including its trailing space.
		assertEquals("35.44", Registry.getInstance().getEntries().get("lat"));
		assertEquals("Naka-ku Yokohama ", Registry.getInstance().getEntries().get("locationName"));
		watch.destroy();
		server.stop();
	}
}
