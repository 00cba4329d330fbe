package net.talvezo.watchface.render.element.time;

import net.talvezo.time.state.TimeTextFormatter;

/**
 * Maps the minute to base+minute, so 0 to 59 covers 60 consecutive characters.
 */
public class MinuteCharShift extends TimeTextFormatter {

	private char baseChar = '0';

	public MinuteCharShift(char base) {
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
