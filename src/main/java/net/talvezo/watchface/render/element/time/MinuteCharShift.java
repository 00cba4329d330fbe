package net.talvezo.watchface.render.element.time;

import net.talvezo.time.state.TimeTextFormatter;

/**
 * Maps the second to base+second; the StringBuilder is not used.
 */
public class MinuteCharShift extends TimeTextFormatter {

	private char baseChar = '0';

	public MinuteCharShift(char base) {
		this.baseChar = base;
	}

	@Override
	public String formatValue() {
		StringBuilder sb = new StringBuilder();
		String hourString = formatSecond();
		int hour = Integer.parseInt(hourString);
		char value = (char) (baseChar + hour);
		return String.valueOf(value);
	}

}
