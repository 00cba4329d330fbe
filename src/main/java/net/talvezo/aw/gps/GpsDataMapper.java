/*
 * Fills a GpsData from a map of string values keyed by field name. Each number becomes an
 * EnabledValue, which is enabled only when its key is present and its text parses. The status
 * label becomes a GpsStatus.
 */
package net.talvezo.aw.gps;

import java.util.LinkedHashMap;
import java.util.Map;

import net.talvezo.aw.gps.model.EnabledValue;
import net.talvezo.aw.gps.model.GpsData;
import net.talvezo.aw.gps.model.GpsStatus;

public class GpsDataMapper {

	private final Map values = new LinkedHashMap();
	private boolean ignoreAltitude = false;

	public GpsDataMapper(Map values) {
		// putAll copies the entries, so later changes to the caller's map do not reach this
		// mapper.
		this.values.clear();
		this.values.putAll(values);
	}

	private EnabledValue parseDoubleValue(String v) {
		if (v == null) {
			return new EnabledValue(0.0, false);
		}
		try {
			return new EnabledValue(Double.parseDouble(v), true);
		} catch (Exception e) {
			e.printStackTrace();
			// Unparseable text, for example "abc", also gives a disabled zero after the stack
			// trace is printed.
			return new EnabledValue(0.0, false);
		}
	}

	private EnabledValue parseFloatValue(String v) {
		if (v == null) {
			// Float fields hold a boxed Float and double fields a boxed Double, so code reading
			// value must cast to the matching type.
			return new EnabledValue(0.0f, false);
		}
		try {
			return new EnabledValue(Float.parseFloat(v), true);
		} catch (Exception e) {
			e.printStackTrace();
			return new EnabledValue(0.0f, false);
		}
	}

	// update fields from map
	public void fillGpsData(GpsData gpsData) {
		// Each value is cast to String, so a non-String value in the map throws
		// ClassCastException.
		gpsData.longitude = parseDoubleValue((String) values.get("longitude"));
		gpsData.latitude = parseDoubleValue((String) values.get("latitude"));
		gpsData.accuracy = parseFloatValue((String) values.get("accuracyMeter"));
		gpsData.bearing = parseFloatValue((String) values.get("bearingDeg"));
		// altitude is left untouched when ignoreAltitude is set
		if(!ignoreAltitude) {
		gpsData.altitude = parseDoubleValue((String) values.get("altitudeMeter"));
		}
		gpsData.speed = parseFloatValue((String) values.get("speedMeterPerSec"));
		// A missing or unknown status label maps to IGNORE.
		gpsData.gpsStatus = GpsStatus.fromLabel((String) values.get("currentGpsStatus"));
	}

	public void setIgnoreAltitude(boolean ignoreAltitude) {
		this.ignoreAltitude = ignoreAltitude;
	}

}
