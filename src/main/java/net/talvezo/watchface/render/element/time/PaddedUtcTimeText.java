/*
 * Builds a 12-hour "hh:mm" string from a UTC Calendar, zero-padding a one-character hour.
 */
package net.talvezo.watchface.render.element.time;

import java.util.Calendar;
import java.util.TimeZone;

import net.talvezo.time.state.TimeTextFormatter;

public class PaddedUtcTimeText extends TimeTextFormatter {

	@Override
	public String formatValue() {
		StringBuilder sb = new StringBuilder();
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// Calendar.HOUR runs 0–11, so noon and midnight reach formatHour12 as 0.
		int hour12 = cal.get(Calendar.HOUR);
		int minute = cal.get(Calendar.MINUTE);

		String hourString = formatHour12(hour12);
		String minuteString = padTwo(minute);
		// For example "7" becomes "07".
		if (hourString.length() == 1) {
			hourString = "0" + hourString;
		}
		sb.append(hourString);
		sb.append(":");
		sb.append(minuteString);
		return sb.toString();

	}

}
