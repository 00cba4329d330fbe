/*
 * Builds one GpsData reading from the GPS provider and, if the device has a pressure sensor, a
 * barometric sampler, and passes it to an OrientationLocationListener after every change.
 * Intervals, enable flags and the listener are set first. Start then registers only what is
 * enabled, and stop removes both sources. Altitude comes from the barometer when present, else
 * from the GPS fix.
 */
package net.talvezo.aw.any_notification.orientation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Looper;

import java.util.Date;

import net.talvezo.aw.barometer.BarometricData;
import net.talvezo.aw.barometer.BarometricSampler;
import net.talvezo.aw.barometer.SampleListener;
import net.talvezo.aw.gps.model.EnabledValue;
import net.talvezo.aw.gps.model.GpsData;
import net.talvezo.aw.gps.model.GpsStatus;

/**
 * Reads location, speed and bearing from the GPS provider, and altitude from the pressure sensor
 * where there is one, else from the GPS fix; hands the reading to the listener on each change.
 */
public class OrientationSensor implements LocationListener, SampleListener {

	private final LocationManager locationManager;
	private final BarometricSampler barometer;
	/**
	 * One reading is reused and changed in place, so each report carries the latest value of every
	 * field; for example, a barometer sample goes out with the last GPS position.
	 */
	private final GpsData reading = new GpsData();
	/**
	 * Stays -1 until set and is passed to the provider or sampler as given.
	 */
	private long altitudeUpdateInterval = -1L;
	private long locationUpdateInterval = -1L;
	private boolean altitudeEnabled = false;
	private boolean locationEnabled = false;
	private OrientationLocationListener listener;

	public OrientationSensor(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		barometer = new BarometricSampler(context);
	}

	public boolean isAltitudeSupported() {
		return barometer.hasPressureSensor();
	}

	public void setAltitudeUpdateInterval(long millis) {
		altitudeUpdateInterval = millis;
	}

	public void setLocationUpdateInterval(long millis) {
		locationUpdateInterval = millis;
	}

	public void setAltitudeEnabled(boolean enabled) {
		altitudeEnabled = enabled;
	}

	public void setLocationEnabled(boolean enabled) {
		locationEnabled = enabled;
	}

	public void setListener(OrientationLocationListener listener) {
		this.listener = listener;
	}

	public void start() {
		if (locationEnabled) {
			try {
				// The starting status comes from whether the provider is on, and later callbacks
				// replace it.
				reading.gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
						? GpsStatus.GPS_PROVIDER_ON_AVAILABLE : GpsStatus.GPS_PROVIDER_OFF;
				// A minimum distance of 0 means fixes are limited only by the interval, and
				// callbacks arrive on the main looper.
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, locationUpdateInterval, 0f, this,
						Looper.getMainLooper());
			} catch (Exception e) {
				// no location permission granted
				e.printStackTrace();
			}
		}
		// Without a pressure sensor, altitude is instead taken from GPS fixes in
		// onLocationChanged.
		if (altitudeEnabled && isAltitudeSupported()) {
			barometer.setListener(this);
			barometer.setSampleIntervalMillis(altitudeUpdateInterval);
			barometer.start();
		}
	}

	public void stop() {
		// Removes both sources, whatever start registered.
		locationManager.removeUpdates(this);
		barometer.stop();
	}

	private void changed() {
		reading.updateTime = new Date();
		if (listener != null) {
			listener.onReading(reading);
		}
	}

	@Override
	public void onSample(BarometricData sample) {
		reading.altitude = new EnabledValue((double) sample.heightMeters, true);
		changed();
	}

	@Override
	public void onLocationChanged(Location location) {
		reading.longitude = new EnabledValue(location.getLongitude(), true);
		reading.latitude = new EnabledValue(location.getLatitude(), true);
		// Each value's flag tells whether the fix had it, and OrientationLocationListener leaves
		// out values that are not flagged.
		reading.accuracy = new EnabledValue(location.getAccuracy(), location.hasAccuracy());
		reading.bearing = new EnabledValue(location.getBearing(), location.hasBearing());
		reading.speed = new EnabledValue(location.getSpeed(), location.hasSpeed());
		if (altitudeEnabled && !isAltitudeSupported()) {
			reading.altitude = new EnabledValue(location.getAltitude(), location.hasAltitude());
		}
		// A fix arriving means the provider is available, whatever status came before.
		reading.gpsStatus = GpsStatus.GPS_PROVIDER_ON_AVAILABLE;
		changed();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// OUT_OF_SERVICE and TEMPORARILY_UNAVAILABLE map to their own statuses, and any other
		// status counts as available.
		if (status == LocationProvider.OUT_OF_SERVICE) {
			reading.gpsStatus = GpsStatus.GPS_PROVIDER_ON_OUT_OF_SERVICE;
		} else if (status == LocationProvider.TEMPORARILY_UNAVAILABLE) {
			reading.gpsStatus = GpsStatus.GPS_PROVIDER_ON_TEMPORARILY_UNAVAILABLE;
		} else {
			reading.gpsStatus = GpsStatus.GPS_PROVIDER_ON_AVAILABLE;
		}
		changed();
	}

	@Override
	public void onProviderEnabled(String provider) {
		reading.gpsStatus = GpsStatus.GPS_PROVIDER_ON_AVAILABLE;
		changed();
	}

	@Override
	public void onProviderDisabled(String provider) {
		reading.gpsStatus = GpsStatus.GPS_PROVIDER_OFF;
		changed();
	}
}
