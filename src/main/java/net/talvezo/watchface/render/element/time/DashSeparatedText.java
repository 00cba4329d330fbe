/*
 * Joins formatDay and formatMonth with a dash, day first.
 */
package net.talvezo.watchface.render.element.time;

import net.talvezo.time.state.TimeTextFormatter;

public class DashSeparatedText extends TimeTextFormatter {

	@Override
	public String formatValue() {
		return formatDay() + "-" + formatMonth();
	}
}
