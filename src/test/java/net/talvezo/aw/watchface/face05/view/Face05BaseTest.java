/*
 * Adds a shadow barometer, starts a WearHost and pushes pressure readings. It then formats the
 * altitude that a fresh meter AltitudeItem shows from the current per-frame data. After one
 * reading the barometer rests until the pressure alarm fires every two minutes. The second test
 * starts with no sensors at all and runs mode changes, visibility changes and a frame.
 */
package net.talvezo.aw.watchface.face05.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.format.DateUtils;

import net.talvezo.render.text.item.gps.AltitudeItem;
import net.talvezo.render.text.item.gps.AltitudeUnit;
import net.talvezo.start.WearHost;
import net.talvezo.testing.Alarms;
import net.talvezo.time.state.WatchTimeSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The watch's barometer as the running face samples it: each reading shows as altitude on the gauge.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Face05BaseTest {
	private static final String PRESSURE_ALARM = "net.talvezo.aw.looper.ACTION_PERIODIC_LOOPER_FOR_PRESSURE_SENSOR";
	private final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	private WearHost host;

	@After
	public void unbind() {
		host.destroy();
	}

	@Test
	public void pressureReadingsShowAsAltitudeOnTheGaugeEveryTwoMinutes() throws Exception {
		Sensor barometer = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
		shadowOf(sensors).addSensor(barometer);
		// The barometer is added before the host starts, so the face finds it and registers a
		// listener.
		host = new WearHost();

		read(barometer, 900f);
		assertEquals("988.6m", gauge());
		read(barometer, 850f);
		// The 850 reading is ignored, so the gauge still shows the altitude from 900.
		assertEquals("the barometer rests until the next alarm", "988.6m", gauge());
		// The alarm's repeat interval is two minutes, 120000 ms; firing it lets the next reading
		// through.
		assertEquals(2 * DateUtils.MINUTE_IN_MILLIS, Alarms.fire(PRESSURE_ALARM));
		read(barometer, 850f);
		// The lower pressure, 850 instead of 900, gives the higher altitude, 1457.5 m instead of
		// 988.6 m.
		assertEquals("1457.5m", gauge());
	}

	@Test
	public void aDeviceWithoutTheSensorsLeavesTheirPathsOff() {
		host = new WearHost();
		// No sensor was added, so nothing registers a listener or schedules the pressure alarm.
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		assertNull(Alarms.scheduled(PRESSURE_ALARM));
		// There is no assertion after these calls; the test fails only if switching ambient mode
		// or visibility, or drawing a frame, throws with the sensors absent.
		host.ambient(true);
		host.ambient(false);
		host.engine.onVisibilityChanged(false);
		host.engine.onVisibilityChanged(true);
		host.frame();
	}

	private void read(Sensor sensor, float value) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {value}).setTimestamp(1).build(), sensor);
	}

	/** What the altitude gauge shows from the face's per-frame data. */
	private static String gauge() {
		// Each call builds a fresh gauge, so the value comes only from the data update() returns.
		AltitudeItem gauge = new AltitudeItem(AltitudeUnit.METER, true);
		gauge.setTimeData(new WatchTimeSource().update());
		return gauge.formatValue();
	}
}
