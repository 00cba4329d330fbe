/*
 * Builds "hour:minute" from formatHour12Padded and formatMinute, joined by a colon.
 */
package net.talvezo.watchface.render.element.time;

import net.talvezo.time.state.TimeTextFormatter;

public class HourMinuteText extends TimeTextFormatter {

	@Override
	public String formatValue() {
		StringBuilder sb = new StringBuilder();
		sb.append(formatHour12Padded());
		sb.append(":");
		sb.append(formatMinute());
		return sb.toString();

	}

}
