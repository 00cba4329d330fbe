/*
 * Opens the phone's preference screen for the watch face and checks that it shows and edits the
 * watch's stored settings. q.setPeerReachable controls whether the watch can be reached. When
 * reachable, the watch category is enabled and titled with the device model, edits are saved to
 * the watch store and announced by an update broadcast, and the face redraws. When unreachable,
 * the watch items stay disabled, while the phone-only items (license, rate, uninstall) still work.
 */
package net.talvezo.aw.watchface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.google.android.gms.wearable.q;

import net.talvezo.aw.watchface.exchange.protocol.WatchFaceExchange;
import net.talvezo.aw.watchface.face01.SettingsStore;
import net.talvezo.start.WearHost;
import net.talvezo.testing.Loop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFacePreferenceActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Kept in a field so teardown can pause whichever screen the test opened.
	 */
	private ActivityController<WatchFacePreferenceActivity> controller;

	// The screen is paused, so that its connection is closed before the next test reaches the peer.
	@After
	public void closeScreenAndReachPeerAgain() {
		// Pausing closes the screen's connection before reachability is reset for the next test.
		controller.pause();
		q.setPeerReachable(true);
	}

	private WatchFacePreferenceActivity openScreen() {
		// setup() takes the activity through create, start and resume, so its preferences and
		// listeners exist when it is returned.
		controller = Robolectric.buildActivity(WatchFacePreferenceActivity.class).setup();
		return controller.get();
	}

	private boolean settingsUpdateSent() {
		// Scans every broadcast sent so far for an update-settings action carrying this package
		// name.
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			if ("net.talvezo.aw.watchface.protocol.ACTION_UPDATE_SETTINGS".equals(i.getAction())
					&& app.getPackageName().equals(i.getStringExtra("package_name"))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void screenShowsTheWatchAndItsChangesReachTheWatch() {
		// Known watch-side values (card peek 2, dimmed brightness 80) are saved before the screen
		// opens, so the screen has something to show.
		SettingsStore watch = new SettingsStore(app);
		WatchFaceExchange stored = watch.loadSettings();
		stored.cardPeekMode = 2;
		stored.brightnessOfDimmedMode = 80;
		watch.saveSettings(stored);
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("android_wear_wface_extra_prop_weather_temperature_unit_value", "CELSIUS").commit();

		WearHost face = new WearHost();
		// A pixel of the ambient frame at brightness 80, compared later to detect the change to
		// 30.
		int dimmedAt80 = face.ambient(true).getPixel(50, 230);

		WatchFacePreferenceActivity screen = openScreen();
		assertTrue(Loop.until(() -> watchItemsEnabled(screen)));
		// The connected title includes Build.MODEL in quotes, followed by a trailing space.
		assertEquals("Watch: Connected '" + Build.MODEL + "' ", screen.category.getTitle().toString());
		assertEquals("2", ((ListPreference) screen.findPreference("pref_watch_face__card_peek_mode_key")).getValue());
		assertEquals(80, screen.dimmedBrightnessPreference.getCurrentValue());
		ListPreference unit = (ListPreference) screen.category.findPreference("weather_temperature_unit");
		assertEquals("Temperature Unit", unit.getTitle());
		assertArrayEquals(new CharSequence[] {"Fahrenheit", "Celsius"}, unit.getEntries());
		assertEquals("CELSIUS", unit.getValue());

		// Moving the slider to 30 must reach the watch store, send the update broadcast, and
		// change the face's pixel.
		screen.dimmedBrightnessPreference.setCurrentValue(30, true);
		assertTrue(Loop.until(() -> watch.loadSettings().brightnessOfDimmedMode == 30));
		assertTrue(settingsUpdateSent());
		assertTrue(Loop.until(() -> face.frame().getPixel(50, 230) != dimmedAt80));
		face.destroy();
		// The watch's own CELSIUS travels back too: the phone's later value must win.
		unit.getOnPreferenceChangeListener().onPreferenceChange(unit, "FAHRENHEIT");
		// The watch store keeps the unit under "weather_temperature_unit_value", without the
		// prefix the phone preference key uses.
		assertTrue(Loop.until(() -> "FAHRENHEIT".equals(watch.loadSettings().extras.getString("weather_temperature_unit_value"))));

		// Opening the watch setting must start the system Settings activity, which is read from
		// the application's started activities.
		click(screen, "preference_wear_open_watch_setting_key");
		assertTrue(Loop.until(() -> {
			Intent started = shadowOf(app).getNextStartedActivity();
			return started != null && Settings.ACTION_SETTINGS.equals(started.getAction());
		}));

		// Making the peer unreachable while the screen is open disables the watch items and
		// changes the title.
		q.setPeerReachable(false);
		assertTrue(Loop.until(() -> !watchItemsEnabled(screen)));
		assertEquals("Watch: Disconnected", screen.category.getTitle().toString());
	}

	@Test
	public void unreachableWatchStaysDisconnectedAndPhoneItemsWork() {
		q.setPeerReachable(false);
		WatchFacePreferenceActivity screen = openScreen();
		// The loop is expected to run out without success here, so this check waits for
		// Loop.until's full limit.
		assertFalse(Loop.until(() -> watchItemsEnabled(screen)));
		assertEquals("Watch: Disconnected", screen.category.getTitle().toString());

		click(screen, "preference_license_key");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		click(screen, "preference_rate_this_app_key");
		// Rate and uninstall are read from the activity's own started-activity list.
		Intent rate = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
		click(screen, "preference_uninstall_this_app_key");
		Intent uninstall = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:" + app.getPackageName(), uninstall.getDataString());
	}

	// A PreferenceCategory always reports itself disabled; its items follow its enabled state.
	private static boolean watchItemsEnabled(WatchFacePreferenceActivity screen) {
		// The card peek item stands for all the watch items.
		return screen.findPreference("pref_watch_face__card_peek_mode_key").isEnabled();
	}

	private static void click(WatchFacePreferenceActivity screen, String key) {
		// Calls the click listener directly; a preference with no listener would throw a
		// NullPointerException here.
		Preference p = screen.findPreference(key);
		p.getOnPreferenceClickListener().onPreferenceClick(p);
	}
}
