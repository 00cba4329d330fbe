package net.talvezo.astro.sun;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Sunrise and sunset for the weather's coordinates (decimal degrees, north and east positive),
 * from the sunrise equation: mean anomaly, equation of centre, solar transit, declination and the
 * hour angle at which the sun's upper limb touches the horizon (-0.833 degrees with refraction).
 */
public class WeatherCalculator {
	/**
	 * Julian day number of the J2000 epoch, which falls at noon.
	 */
	private static final double J2000 = 2451545.0;
	/**
	 * Julian day of the Unix epoch's millisecond zero.
	 */
	private static final double UNIX_EPOCH_JD = 2440587.5;
	private static final double DAY_MS = 86400000.0;
	private double latitude;
	private double longitude;

	/**
	 * Throws NumberFormatException on non-numeric text. "NaN" parses, but then every result is NaN
	 * and toDate gives the Unix epoch, because Math.round(NaN) is 0.
	 */
	public void setCoordinates(String latitude, String longitude) {
		this.latitude = Double.parseDouble(latitude);
		this.longitude = Double.parseDouble(longitude);
	}

	/**
	 * Sun times of the calendar's date in its own time zone. Where the sun does not set or rise
	 * that day both events fall together at solar noon (polar night) or half a day from it
	 * (midnight sun).
	 */
	public LocationProvider calculateSunTimes(Calendar calendar) {
		Calendar utcDay = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utcDay.clear();
		// Uses the calendar's local date fields, set at noon UTC, so the day is the one in the
		// calendar's own zone.
		utcDay.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 12, 0, 0);
		// Whole days since J2000. Noon UTC lands on an integer, since J2000 is at noon: the Unix
		// epoch's day gives 0.5 + 2440587.5 - 2451545 = -10957.
		double day = Math.rint(utcDay.getTimeInMillis() / DAY_MS + UNIX_EPOCH_JD - J2000);
		// East is positive, so 139.64 degrees east moves solar noon 139.64 / 360 ≈ 0.388 day
		// earlier.
		double meanNoon = day - longitude / 360.0;
		double anomaly = Math.toRadians((357.5291 + 0.98560028 * meanNoon) % 360.0);
		double centre = 1.9148 * Math.sin(anomaly) + 0.0200 * Math.sin(2 * anomaly) + 0.0003 * Math.sin(3 * anomaly);
		double eclipticLongitude = Math.toRadians((Math.toDegrees(anomaly) + centre + 180.0 + 102.9372) % 360.0);
		double transit = J2000 + meanNoon + 0.0053 * Math.sin(anomaly) - 0.0069 * Math.sin(2 * eclipticLongitude);
		double sinDeclination = Math.sin(eclipticLongitude) * Math.sin(Math.toRadians(23.4397));
		double cosDeclination = Math.cos(Math.asin(sinDeclination));
		double phi = Math.toRadians(latitude);
		double cosHourAngle = (Math.sin(Math.toRadians(-0.833)) - Math.sin(phi) * sinDeclination) / (Math.cos(phi) * cosDeclination);
		// Clamped because acos outside [-1, 1] is NaN. A value of 1 gives 0 degrees and -1 gives
		// 180 degrees.
		double hourAngle = Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, cosHourAngle))));
		LocationProvider result = new LocationProvider(calendar.getTimeZone());
		// Divides degrees by 360 to get days: 90 degrees is 0.25 day, or six hours.
		result.sunrise = toDate(transit - hourAngle / 360.0);
		result.sunset = toDate(transit + hourAngle / 360.0);
		long now = calendar.getTimeInMillis();
		// The window is [sunrise, sunset). After sunset the event is SUNRISE, but the sunrise
		// field still holds that day's earlier one.
		boolean daylight = now >= result.sunrise.getTime() && now < result.sunset.getTime();
		result.eventType = daylight ? SunEvent.SUNSET : SunEvent.SUNRISE;
		return result;
	}

	private static Date toDate(double julianDay) {
		// Converts a Julian day to Unix milliseconds, rounded to the nearest millisecond.
		return new Date(Math.round((julianDay - UNIX_EPOCH_JD) * DAY_MS));
	}
}
