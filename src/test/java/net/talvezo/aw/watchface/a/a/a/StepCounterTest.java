/*
 * Adds shadow step sensors, hosts the watch face, and sends sensor events to check the day's step
 * count in Tracker's history. Detector events are multiplied by a sensitivity preference. Without
 * a detector, differences between counter totals are counted. The count is written to a history
 * file when the face goes invisible, and a new host reads it back. Teardown destroys the host the
 * test created last.
 */
package net.talvezo.aw.watchface.a.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import net.talvezo.aw.watchface.a.a.Tracker;
import net.talvezo.start.WearHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The watch's step sensors as the running face counts them into its step history.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StepCounterTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
	/**
	 * Both sensors are built up front but exist for the device only once a test adds them, and
	 * which ones are added decides how steps are counted.
	 */
	private final Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
	private final Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
	private WearHost host;

	@After
	public void unbind() {
		host.destroy();
	}

	@Test
	public void countedStepsSurvivePauseAndRestartThroughTheHistoryFile() throws Exception {
		shadowOf(sensors).addSensor(counter);
		shadowOf(sensors).addSensor(detector);
		// sensitivity 07 counts 4 steps a detection
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("android_wear_wface_extra_prop_step_detector_sensitivity_value", "07").commit();
		host = new WearHost();
		for (int i = 0; i < 3; i++) {
			// Three detections at 4 steps each give 12.
			send(detector, 1f);
		}
		assertEquals(12, today());

		// Going invisible is what writes the history file, which must then hold stepCount=12.
		host.engine.onVisibilityChanged(false);
		String saved = new String(Files.readAllBytes(new File(app.getFilesDir(), "step_counter_history.txt").toPath()));
		assertTrue(saved, saved.contains("stepCount=12"));
		host.destroy();
		// A new host reloads 12 from the file, and one more detection adds 4, giving 16.
		host = new WearHost();
		assertEquals(12, today());
		send(detector, 1f);
		assertEquals(16, today());
	}

	@Test
	public void withoutADetectorTheCounterTotalsAreCounted() {
		shadowOf(sensors).addSensor(counter);
		host = new WearHost();
		send(counter, 100f);
		// The first counter total of 100 is the baseline, and 103 adds 3 steps.
		send(counter, 103f);
		assertEquals(3, today());
	}

	@Test
	public void aBlankHistoryLineIsSkipped() throws Exception {
		shadowOf(sensors).addSensor(counter);
		// The leading empty line must be skipped, and the next line, dated with
		// DailyRecord.todayKey(), is read as today's record with 7 steps.
		Files.write(new File(app.getFilesDir(), "step_counter_history.txt").toPath(), Arrays.asList("",
				"date=" + DailyRecord.todayKey() + ",stepCount=7,totalWalkingSec=4000,totalWalkingCentiMeters=525"));
		host = new WearHost();
		assertEquals(7, today());
	}

	private void send(Sensor sensor, float value) {
		// Every event carries timestamp 1 and goes only to the listeners of the given sensor.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {value}).setTimestamp(1).build(), sensor);
	}

	private static int today() {
		// Reads today's step count from the Tracker singleton's history.
		return Tracker.getInstance().getTimers().history.getToday().stepCount;
	}
}
