/*
 * Joins formatMonth and formatDay with a dash, month first.
 */
package net.talvezo.watchface.render.element.time;

import net.talvezo.time.state.TimeTextFormatter;

public class ReverseDashText extends TimeTextFormatter {

	@Override
	public String formatValue() {
		return formatMonth() + "-" + formatDay();
	}
}
