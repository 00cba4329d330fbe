/*
 * Builds "hour:minute" from formatHourPlain and formatMinute, left-padding a one-character hour
 * with a space, so "9" becomes " 9".
 */
package net.talvezo.watchface.render.element.time;

import net.talvezo.time.state.TimeTextFormatter;

public class PaddedHourMinuteText extends TimeTextFormatter {

	@Override
	public String formatValue() {
		StringBuilder sb = new StringBuilder();
		String hourString = formatHourPlain();
		if (hourString.length() == 1) {
			hourString = " " + hourString;
		}
		sb.append(hourString);
		sb.append(":");
		sb.append(formatMinute());
		return sb.toString();

	}

}
