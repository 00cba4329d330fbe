/*
 * Builds a 24-hour "hour:minute" string from a UTC Calendar, passing both fields through padTwo.
 */
package net.talvezo.watchface.render.element.time;

import java.util.Calendar;
import java.util.TimeZone;

import net.talvezo.time.state.TimeTextFormatter;

public class UtcHourMinuteText extends TimeTextFormatter {

	@Override
	public String formatValue() {
		StringBuilder sb = new StringBuilder();
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// HOUR_OF_DAY runs 0–23, so 2 pm UTC gives 14.
		int hour = cal.get(java.util.Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);

		String hourString = padTwo(hour);
		String minuteString = padTwo(minute);

		sb.append(hourString);
		sb.append(":");
		sb.append(minuteString);
		return sb.toString();

	}

}
