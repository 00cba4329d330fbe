/*
 * Maps the current minute, not the hour, to one character: base plus the minute, so "07" gives
 * base + 7.
 */
package net.talvezo.watchface.render.element.time;

import net.talvezo.time.state.TimeTextFormatter;

public class HourCharShift extends TimeTextFormatter {

	private char baseChar = '0';

	public HourCharShift(char base) {
		this.baseChar = base;
	}

	@Override
	public String formatValue() {
		String minuteString = formatMinute();
		int minute = Integer.parseInt(minuteString);
		char value = (char) (baseChar + minute);
		return String.valueOf(value);
	}

}
