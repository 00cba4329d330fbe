/*
 * Maps the padded 12-hour hour to one character, base plus five per hour, with 12 treated as 0.
 */
package net.talvezo.watchface.render.element.time;

import net.talvezo.time.state.TimeTextFormatter;

public class HourCharOffset extends TimeTextFormatter {

	private char baseChar = '0';

	public HourCharOffset(char base) {
		this.baseChar = base;
	}

	@Override
	public String formatValue() {
		String hourString = formatHour12Padded();
		// parseInt accepts the leading zero, so "03" gives 3 and base + 15.
		int hour = Integer.parseInt(hourString);
		hour = hour != 12 ? hour : 0;
		char value = (char) (baseChar + 5 * hour);
		return String.valueOf(value);
	}

}
