package net.talvezo.astro.sun;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Sunrise and sunset of one day at one place, the next of the two events, and the times as text
 * in the day's time zone.
 */
public class LocationProvider {
	public Date sunrise;
	public Date sunset;
	public SunEvent eventType;
	private final TimeZone timeZone;

	/**
	 * Package-private: built within this package by WeatherCalculator.
	 */
	LocationProvider(TimeZone timeZone) {
		this.timeZone = timeZone;
	}

	/**
	 * 12-hour clock, for example "6:05".
	 */
	public String formatTime(Date date) {
		// No AM/PM marker and no leading zero, so 18:05 shows as "6:05".
		return format("h:mm", date);
	}

	/**
	 * 24-hour clock, for example "18:05".
	 */
	public String formatTime24(Date date) {
		return format("HH:mm", date);
	}

	private String format(String pattern, Date date) {
		// Locale.US keeps ASCII digits whatever the device locale. A new formatter is made per
		// call because SimpleDateFormat is not thread-safe to share.
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setTimeZone(timeZone);
		return format.format(date);
	}
}
