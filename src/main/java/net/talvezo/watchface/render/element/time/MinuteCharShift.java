package net.talvezo.watchface.render.element.time;

import net.talvezo.time.state.TimeTextFormatter;

/**
 * Maps the second, not the minute, to base+second.
 */
public class MinuteCharShift extends TimeTextFormatter {

	/**
	 * Code unit that second 0 maps to; the constructor replaces the '0' default.
	 */
	private char baseChar = '0';

	public MinuteCharShift(char base) {
		this.baseChar = base;
	}

	@Override
	public String formatValue() {
		String secondString = formatSecond();
		// "09" parses to 9, giving base + 9.
		int second = Integer.parseInt(secondString);
		char value = (char) (baseChar + second);
		return String.valueOf(value);
	}

}
