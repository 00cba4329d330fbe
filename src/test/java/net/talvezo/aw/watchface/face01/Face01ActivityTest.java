/*
 * Starts Face01Activity as the system would and checks what it shows, reading the ImageView with
 * id image as a bitmap. The first test checks the layout type and one sampled pixel under round
 * and then rect qualifiers. The second saves a settings change and expects the face to change once
 * the update broadcast arrives. The third checks that the keep-screen-on window flag lasts exactly
 * the saved screen life time. The face helper idles the main looper before reading pixels, so any
 * drawing still queued has run.
 */
package net.talvezo.aw.watchface.face01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;

import net.talvezo.aw.watchface.engine.ScreenShape;
import net.talvezo.aw.watchface.exchange.protocol.WatchFaceExchange;
import net.talvezo.aw.watchface.mv08.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The activity face as the system starts it, on a round and on a rect watch screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h320dp-round-mdpi")
public class Face01ActivityTest {

	@Test
	public void showsTheFaceInTheRoundAndTheRectLayout() {
		Context app = RuntimeEnvironment.getApplication();
		// resolveActivityInfo gives null when no manifest entry matches the intent, so the test
		// stops here with "not in the manifest" before trying to build the activity.
		assertNotNull("not in the manifest", new Intent(app, Face01Activity.class).resolveActivityInfo(app.getPackageManager(), 0));
		Face01Activity round = Robolectric.buildActivity(Face01Activity.class).setup().get();
		assertEquals(ScreenShape.ROUND, round.getWatchFace().getWatchInfo().layoutType);
		// Masking with 0xffffff drops the alpha byte, so only the red, green and blue of the pixel
		// at (50, 230) are compared.
		assertEquals(0x123a4a, face(round).getPixel(50, 230) & 0xffffff);
		// At mdpi one dp is one pixel, so a 320dp screen gives a 320 px image only if nothing
		// above it takes up height.
		assertEquals("face under a title bar", 320, round.findViewById(R.id.image).getHeight());

		// The "+" adds notround to the current qualifiers, so only activities built after this
		// line see a rectangular screen.
		RuntimeEnvironment.setQualifiers("+notround");
		Face01Activity rect = Robolectric.buildActivity(Face01Activity.class).setup().get();
		assertEquals(ScreenShape.RECT, rect.getWatchFace().getWatchInfo().layoutType);
		// The rect layout must show the same colour at the same point as the round one.
		assertEquals(0x123a4a, face(rect).getPixel(50, 230) & 0xffffff);
	}

	@Test
	public void reappliesASavedChangeOnUpdateSettings() {
		Face01Activity activity = Robolectric.buildActivity(Face01Activity.class).setup().get();
		assertEquals(0x123a4a, face(activity).getPixel(50, 230) & 0xffffff);

		// The broadcast below carries only the package name, so the new brightness can reach the
		// face only through the saved store.
		WatchFaceExchange settings = activity.settingsStore.loadSettings();
		settings.brightnessOfColorMode = 10;
		activity.settingsStore.saveSettings(settings);
		activity.sendBroadcast(new Intent("net.talvezo.aw.watchface.protocol.ACTION_UPDATE_SETTINGS")
				.putExtra("package_name", activity.getPackageName()));
		// face() idles the main looper, which delivers the broadcast and runs any redraw before
		// the pixel is read.
		assertNotEquals(0x123a4a, face(activity).getPixel(50, 230) & 0xffffff);
	}

	@Test
	public void keepsTheScreenOnForTheScreenLifeTime() {
		// The settings are saved before the activity is built, so it sees a screen life time of 5
		// seconds from its first start.
		SettingsStore store = new SettingsStore(RuntimeEnvironment.getApplication());
		WatchFaceExchange settings = store.loadSettings();
		settings.screenLifeTimeSeconds = 5;
		store.saveSettings(settings);

		Face01Activity activity = Robolectric.buildActivity(Face01Activity.class).setup().get();
		assertTrue(screenKeptOn(activity));
		// idleFor moves the paused main looper's clock forward. After 4 of the 5 seconds the flag
		// is still set, and one more second reaches 5, which clears it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertTrue(screenKeptOn(activity));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(screenKeptOn(activity));
	}

	private static Bitmap face(Face01Activity activity) {
		// Runs every pending main-looper message so the image holds the latest frame.
		shadowOf(Looper.getMainLooper()).idle();
		ImageView image = (ImageView) activity.findViewById(R.id.image);
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	private static boolean screenKeptOn(Face01Activity activity) {
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}
}
