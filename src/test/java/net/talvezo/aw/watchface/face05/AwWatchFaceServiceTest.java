/*
 * Runs the watch face service inside a WearHost, which binds the service before each test and
 * destroys it afterwards; frame() and ambient() return what the engine drew as bitmaps. One test
 * moves the system clock forward and expects the clock area to change. The other switches to
 * ambient mode, checks the grey it draws, then saves a dimmed brightness, sends the update
 * broadcast and expects a different colour.
 */
package net.talvezo.aw.watchface.face05;

import static org.junit.Assert.assertEquals;
import static net.talvezo.testing.Pixels.same;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import net.talvezo.start.WearHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The watch face service as the Wear host runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AwWatchFaceServiceTest {
	private WearHost host;

	@Before
	public void bind() {
		host = new WearHost();
	}

	@After
	public void unbind() {
		host.destroy();
	}

	@Test
	public void drawsTheClockAsTimeGoesOn() {
		Bitmap before = host.frame();
		assertEquals(0x123a4a, before.getPixel(50, 230) & 0xffffff);
		// Adding 71 minutes (1 h 11 min) always changes both the hour and the minute, whatever the
		// starting time.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(71));
		Bitmap after = host.frame();
		// same compares x from 75 to 199 and y from 185 to 234, because right and bottom are
		// exclusive.
		assertFalse("clock unchanged", same(before, after, 75, 185, 200, 235));
	}

	@Test
	public void ambientDrawsGreyAndFollowsSavedDimmedBrightness() {
		Bitmap ambient = host.ambient(true);
		assertEquals(0x262626, ambient.getPixel(50, 230) & 0xffffff);

		// commit writes the value synchronously, so it is stored before the broadcast is sent.
		PreferenceManager.getDefaultSharedPreferences(host.service).edit()
				.putInt("preference_wear_watch_face_dimmed_mode_brightness_key", 10).commit();
		host.service.sendBroadcast(new Intent("net.talvezo.aw.watchface.protocol.ACTION_UPDATE_SETTINGS")
				.putExtra("package_name", host.service.getPackageName()));
		Bitmap dimmed = host.frame();
		assertNotEquals(0x262626, dimmed.getPixel(50, 230) & 0xffffff);
	}
}
