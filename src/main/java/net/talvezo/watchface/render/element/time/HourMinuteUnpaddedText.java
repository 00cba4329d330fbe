/*
 * Builds "hour:minute" from formatHour24 and formatMinute with a colon; the hour gets no extra
 * padding here.
 */
package net.talvezo.watchface.render.element.time;

import net.talvezo.time.state.TimeTextFormatter;

public class HourMinuteUnpaddedText extends TimeTextFormatter {

	@Override
	public String formatValue() {
		StringBuilder sb = new StringBuilder();
		sb.append(formatHour24());
		sb.append(":");
		sb.append(formatMinute());
		return sb.toString();

	}

}
