/*
 * setUp builds a fresh renderer for a round 320x320 screen at full brightness and loads a small
 * weather map into the Registry from getInstance; each test draws into a new bitmap and checks
 * pixels with the Pixels helpers. drawWind changes that map's wind direction and accessTime before
 * it draws.
 */
package app.watchface;

import static net.talvezo.testing.Pixels.barHeight;
import static org.junit.Assert.assertEquals;
import static net.talvezo.testing.Pixels.same;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Time;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import net.talvezo.aw.watchface.a.Progress;
import net.talvezo.aw.watchface.a.Registry;
import net.talvezo.aw.watchface.engine.ScreenShape;
import net.talvezo.aw.watchface.engine.WatchInfo;
import net.talvezo.aw.watchface.face01.Face01Renderer;
import net.talvezo.aw.watchface.shape.FaceConfig;
import net.talvezo.time.state.DrawTarget;
import net.talvezo.time.state.WatchTimeSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The mv08 face as FaceRenderer builds it from DefaultFaceSettings, drawn at 320x320.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceLayoutTest {
	/**
	 * RGB values without alpha: BAR_COLOR for the bars in colour mode, BAR_MONO for the bars in
	 * ambient mode, as barHeight looks for them.
	 */
	private static final int BAR_COLOR = 0x63e575, BAR_MONO = 0xc8c8c8;
	private Face01Renderer face;
	private final Map<String, String> weather = new HashMap<>();

	@Before
	public void setUp() {
		face = new Face01Renderer(RuntimeEnvironment.getApplication(), null, new Handler(Looper.getMainLooper()), new WatchInfo());
		face.setScreenSpec(ScreenShape.ROUND, 320, 320);
		// Full brightness in both modes, the level at which the pixel colours below are checked.
		face.setColorModeBrightness(100, false);
		face.setDimmedModeBrightness(100, false);
		weather.put("enabled", "true");
		weather.put("accessTime", "1");
		weather.put("lat", "51.48");
		weather.put("lng", "0.0");
		weather.put("humidityPercent", "40");
		weather.put("windDirectionNumber", "90");
		// Registry and Progress come from getInstance and outlive a test, so each setUp reloads
		// the weather and each test sets the batteries it needs.
		Registry.getInstance().setLoaded(true).setEntries(weather);
	}

	@Test
	public void clockAndBatteryBarsFollowTimeAndLevels() {
		setBatteries(80, 30);
		Bitmap before = draw(false);
		// Bar heights follow the levels at seven tenths of the percent: watch 80 at x=86 gives 56,
		// phone 30 at x=232 gives 21; later 20 and 90 give 14 and 63.
		assertEquals(56, barHeight(before, 86, BAR_COLOR));
		assertEquals(21, barHeight(before, 232, BAR_COLOR));

		setBatteries(20, 90);
		// 71 minutes changes both the hour and the minute shown, so the main clock area must
		// differ from the first frame.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(71));
		Bitmap after = draw(false);
		assertEquals(14, barHeight(after, 86, BAR_COLOR));
		assertEquals(63, barHeight(after, 232, BAR_COLOR));
		assertFalse("main clock unchanged", same(before, after, 75, 185, 200, 235));
	}

	@Test
	public void ambientDrawsTheMonoArt() {
		setBatteries(50, 50);
		Bitmap color = draw(false);
		Bitmap ambient = draw(true);
		// The pixel at (50,230), with alpha masked off, tells the colour art from the mono ambient
		// art.
		assertEquals(0x123a4a, color.getPixel(50, 230) & 0xffffff);
		assertEquals(0x262626, ambient.getPixel(50, 230) & 0xffffff);
		// In ambient mode the watch bar for 50% is still 35 pixels high, but drawn in BAR_MONO,
		// with no pixels left in BAR_COLOR.
		assertEquals(35, barHeight(ambient, 86, BAR_MONO));
		assertEquals(0, barHeight(ambient, 86, BAR_COLOR));
	}

	@Test
	public void windJustWestOfNorthTurnsTheRotatorAsNorthDoes() {
		Bitmap nearlyNorth = drawWind("357.5");
		// 357.5 degrees lies 2.5 degrees short of north, and in this area it must draw exactly as
		// 0 does.
		assertTrue("no wind rotator", same(drawWind("0"), nearlyNorth, 50, 210, 100, 250));
	}

	@Test
	public void localClockFollowsTheDeviceZone() {
		TimeZone device = TimeZone.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
			// The first source is taken as the local clock; updating once under Tokyo and again
			// under New York checks that the zone is read on each update, not only the first.
			WatchTimeSource local = (WatchTimeSource) new WatchFaceLayout().getSources().get(0);
			local.update();
			TimeZone newYork = TimeZone.getTimeZone("America/New_York");
			TimeZone.setDefault(newYork);
			DrawTarget now = local.update();
			Time expected = new Time("America/New_York");
			expected.setToNow();
			assertEquals(expected.hour, now.hour);
			assertEquals(expected.monthDay, now.monthDay);
			assertEquals(newYork, now.calendar.getTimeZone());
			assertEquals("America/New_York", now.timezoneId);
		} finally {
			// Puts the device zone back so later tests run in the zone they started with.
			TimeZone.setDefault(device);
		}
	}

	private static void setBatteries(int watch, int phone) {
		Progress.getInstance().setWatchBatteryLevel(watch);
		Progress.getInstance().setPhoneBatteryLevel(phone);
	}

	private Bitmap drawWind(String direction) {
		weather.put("windDirectionNumber", direction);
		// accessTime changes with the direction, so each wind draw carries a different access
		// time.
		weather.put("accessTime", direction);
		return draw(false);
	}

	private Bitmap draw(boolean ambient) {
		// A new ARGB_8888 bitmap per draw keeps the frames apart so they can be compared.
		Bitmap out = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
		face.setAmbient(ambient);
		face.drawFace(new Canvas(out), new FaceConfig());
		return out;
	}
}
