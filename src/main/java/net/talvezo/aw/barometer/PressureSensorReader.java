/*
 * Wraps the device's default pressure sensor. start registers a PressureEventListener at the UI
 * rate and stop unregisters it. Readings go to whatever callback was set, and the callback can be
 * replaced between starts. On a device with no pressure sensor, start returns at once and
 * isAvailable returns false.
 */
package net.talvezo.aw.barometer;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 
 * reads the pressure sensor and passes values to a PressureCallback
 * 
 *
 */
public class PressureSensorReader {
	
	private static final String TAG = PressureSensorReader.class.getSimpleName();	
	private final Sensor pressureSensor;
	private final SensorManager sensorManager;
	private boolean registered = false;
	PressureCallback callback;
	private SensorEventListener sensorListener = new PressureEventListener(this);
	private final Context context;
	
	public PressureSensorReader(Context context_) {
		context = context_;
		sensorManager = (SensorManager) context_.getSystemService(Context.SENSOR_SERVICE);

		// getDefaultSensor returns null when the device has no pressure sensor, which is the case
		// isAvailable checks.
		pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
	}

	public void start() {
		if(!isAvailable()){
			registered = false;
			return;
		}
		
		try {
			// Any failure to register is only printed, and registered is still set to true below.
			sensorManager.registerListener(sensorListener, pressureSensor, SensorManager.SENSOR_DELAY_UI);
		} catch (Exception e) {
			e.printStackTrace();
		}
		registered = true;
	}
	
	public void setCallback(PressureCallback callback_) {
		callback = callback_;
	}
	
	public void stop() {
		registered = false;
		try {
			// Unregisters this listener from every sensor it was registered for.
			sensorManager.unregisterListener(sensorListener);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public boolean isAvailable(){
		return pressureSensor != null;
	}
}
