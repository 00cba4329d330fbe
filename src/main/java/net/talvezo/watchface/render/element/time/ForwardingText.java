/*
 * Returns formatWeekday from TimeTextFormatter and adds nothing.
 */
package net.talvezo.watchface.render.element.time;

import net.talvezo.time.state.TimeTextFormatter;

public class ForwardingText extends TimeTextFormatter {

	@Override
	public String formatValue() {
		return formatWeekday();
	}

}
