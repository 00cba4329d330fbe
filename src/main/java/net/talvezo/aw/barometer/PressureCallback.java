/*
 * Receives each pressure reading in hPa with its height in meters.
 */
package net.talvezo.aw.barometer;

public interface PressureCallback {

	public void onPressureChanged(float hpa, float heightMeters);
	
}
