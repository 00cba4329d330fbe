package net.talvezo.aw.any_notification.orientation;

import java.util.LinkedHashMap;
import java.util.Map;

import net.talvezo.aw.gps.model.EnabledValue;
import net.talvezo.aw.gps.model.GpsData;
import net.talvezo.lib.api.weather.WeatherMessageEncoder;

/**
 * Writes a reading as the message GpsDataMapper reads on the watch (Base64 of key=value pairs,
 * a value not read left out) and hands it to the service's sender.
 */
class OrientationLocationListener {

	final OrientationBroadcastingService service;

	OrientationLocationListener(OrientationBroadcastingService service) {
		this.service = service;
	}

	void onReading(GpsData reading) {
		// LinkedHashMap keeps insertion order, so the pairs are encoded in the order listed here.
		final Map<String, Object> values = new LinkedHashMap<String, Object>();
		values.put("longitude", valueOf(reading.longitude));
		values.put("latitude", valueOf(reading.latitude));
		values.put("accuracyMeter", valueOf(reading.accuracy));
		values.put("bearingDeg", valueOf(reading.bearing));
		values.put("altitudeMeter", valueOf(reading.altitude));
		values.put("speedMeterPerSec", valueOf(reading.speed));
		values.put("currentGpsStatus", reading.gpsStatus.getLabel());
		service.sendOrientationInfo(WeatherMessageEncoder.encode(values));
	}

	private static Object valueOf(EnabledValue value) {
		// A value whose flag is off becomes null, whatever number it holds.
		return value.enabled ? value.value : null;
	}
}
