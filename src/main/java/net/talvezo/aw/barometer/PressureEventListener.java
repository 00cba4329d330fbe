/*
 * Sensor listener that turns each pressure event into a pressure value and an altitude. It passes
 * both to the reader's current callback and ignores events from other sensor types.
 */
package net.talvezo.aw.barometer;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class PressureEventListener implements SensorEventListener {
		final PressureSensorReader reader;

		PressureEventListener(PressureSensorReader reader_) {
			reader = reader_;
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			if (Sensor.TYPE_PRESSURE == event.sensor.getType()) {
				float hpa = event.values[0];
				// Height is relative to standard sea-level pressure, 1013.25 hPa, so a reading of
				// 1013.25 gives 0 m and lower pressure gives a positive height.
				float height = SensorManager.getAltitude( SensorManager.PRESSURE_STANDARD_ATMOSPHERE, hpa);
				if (reader.callback != null) {
					reader.callback.onPressureChanged(hpa, height);
				}
			}
		}
}
