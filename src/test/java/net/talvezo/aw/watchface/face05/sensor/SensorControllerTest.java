/*
 * Adds a shadow heart-rate sensor, turns on the heart-rate preferences with an interval and starts
 * a WearHost. Each reading is then pushed to the sensor's listeners. read() uses reflection to
 * take the count field of Tracker's heartRateTimer, which shows which readings got through. With
 * an interval of "5" only one reading passes until the looper alarm fires; with "0" every reading
 * passes and no alarm is set.
 */
package net.talvezo.aw.watchface.face05.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import net.talvezo.aw.watchface.a.a.StepTimer;
import net.talvezo.aw.watchface.a.a.Tracker;
import net.talvezo.start.WearHost;
import net.talvezo.testing.Alarms;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;

/**
 * The watch's heart-rate sensor as the running face samples it, with the heart-rate preference on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SensorControllerTest {
	private static final String LOOPER_ALARM = "net.talvezo.aw.looper.ACTION_PERIODIC_LOOPER";
	private final Context app = RuntimeEnvironment.getApplication();
	private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
	private final Sensor heartRate = ShadowSensor.newInstance(Sensor.TYPE_HEART_RATE);
	private WearHost host;

	@After
	public void unbind() {
		host.destroy();
	}

	@Test
	public void scheduledReadingsReachTimersOnceEachAlarm() throws Exception {
		// Preferences hold the interval as a string of seconds.
		start("5");
		assertEquals(72, read(72f));
		// 75 never reaches the timer, which still holds 72, because after one reading the sensor
		// is not sampled again until the alarm fires.
		assertEquals("the sensor rests until the next alarm", 72, read(75f));
		// fire returns the alarm's repeat interval: 5 seconds becomes 5000 ms.
		assertEquals(5000L, Alarms.fire(LOOPER_ALARM));
		assertEquals(80, read(80f));
	}

	@Test
	public void continuousReadingsReachTimersWithoutAlarm() throws Exception {
		start("0");
		assertEquals(71, read(71f));
		assertEquals(76, read(76f));
		// An interval of 0 reads continuously, so no periodic looper alarm is scheduled.
		assertNull(Alarms.scheduled(LOOPER_ALARM));
	}

	private void start(String intervalSeconds) {
		// The sensor and the preferences must be in place before the host is created, so the face
		// finds them when it starts.
		shadowOf(sensors).addSensor(heartRate);
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("android_wear_wface_extra_prop_enable_heart_rate_sensor_value", "ENABLE_HEART_RATE_SENSOR_ENABLED")
				.putString("android_wear_wface_extra_prop_hr_sensor_interval_sec_value", intervalSeconds).commit();
		host = new WearHost();
	}

	/** Sends a reading and returns the heart rate that Timers then holds. */
	private int read(float bpm) throws ReflectiveOperationException {
		// The event goes only to listeners registered for heartRate; if none is registered, count
		// keeps its previous value.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(heartRate, new float[] {bpm}).setTimestamp(1).build(), heartRate);
		Field count = StepTimer.class.getDeclaredField("count");
		// setAccessible lets the test read the field whatever its declared access.
		count.setAccessible(true);
		return count.getInt(Tracker.getInstance().getTimers().heartRateTimer);
	}
}
