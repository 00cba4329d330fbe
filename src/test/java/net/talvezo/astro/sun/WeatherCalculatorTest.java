/*
 * Checks a sun-time calculator against known sunrise and sunset times, and against its choice of
 * next event and its clock formats. Each case builds a zoned calendar, gives a fresh calculator
 * the coordinates as strings, and compares the returned times with the expected local times,
 * allowing two minutes either way.
 */
package net.talvezo.astro.sun;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class WeatherCalculatorTest {

	/**
	 * clear() zeroes every field before set(), so milliseconds are zero and only the given hour
	 * remains; month uses the zero-based Calendar constants.
	 */
	private static Calendar at(String zone, int year, int month, int day, int hour) {
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(zone));
		calendar.clear();
		calendar.set(year, month, day, hour, 0, 0);
		return calendar;
	}

	private static LocationProvider sunTimes(String lat, String lng, Calendar calendar) {
		WeatherCalculator calculator = new WeatherCalculator();
		calculator.setCoordinates(lat, lng);
		return calculator.calculateSunTimes(calendar);
	}

	/** Minutes since local midnight of the calendar's day. */
	private static int minutes(java.util.Date date, Calendar day) {
		// The start of the day is a new calendar at hour 0 in the same zone, and integer division
		// drops the seconds; London's 04:43 BST gives 4 * 60 + 43 = 283.
		return (int) ((date.getTime() - at(day.getTimeZone().getID(), day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 0).getTimeInMillis()) / 60000);
	}

	@Test
	public void matchesPublishedSunriseAndSunset() {
		// London, summer solstice 2024: 04:43 and 21:21 BST.
		Calendar london = at("Europe/London", 2024, Calendar.JUNE, 21, 12);
		LocationProvider summer = sunTimes("51.5074", "-0.1278", london);
		assertEquals(4 * 60 + 43, minutes(summer.sunrise, london), 2);
		assertEquals(21 * 60 + 21, minutes(summer.sunset, london), 2);
		// Tokyo, winter solstice 2024: 06:47 and 16:32 JST.
		Calendar tokyo = at("Asia/Tokyo", 2024, Calendar.DECEMBER, 21, 12);
		LocationProvider winter = sunTimes("35.6895", "139.6917", tokyo);
		assertEquals(6 * 60 + 47, minutes(winter.sunrise, tokyo), 2);
		assertEquals(16 * 60 + 32, minutes(winter.sunset, tokyo), 2);
	}

	@Test
	public void nextEventAndClockFormats() {
		// At 03:00 sunrise is still ahead and at noon sunset is next; at 22:00 both have passed,
		// so the next event is the following sunrise.
		assertEquals(SunEvent.SUNRISE, sunTimes("51.5074", "-0.1278", at("Europe/London", 2024, Calendar.JUNE, 21, 3)).eventType);
		assertEquals(SunEvent.SUNSET, sunTimes("51.5074", "-0.1278", at("Europe/London", 2024, Calendar.JUNE, 21, 12)).eventType);
		LocationProvider evening = sunTimes("51.5074", "-0.1278", at("Europe/London", 2024, Calendar.JUNE, 21, 22));
		assertEquals(SunEvent.SUNRISE, evening.eventType);
		java.util.Date sixPm = at("Europe/London", 2024, Calendar.JUNE, 21, 18).getTime();
		// formatTime writes a 12-hour clock with no leading zero, so 18:00 becomes "6:00", while
		// formatTime24 keeps "18:00".
		assertEquals("6:00", evening.formatTime(sixPm));
		assertEquals("18:00", evening.formatTime24(sixPm));
	}
}
