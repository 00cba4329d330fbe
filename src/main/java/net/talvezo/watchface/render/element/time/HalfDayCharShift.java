/*
 * Maps the UTC hour on a 12-hour clock to one character, five code units per hour above the base.
 */
package net.talvezo.watchface.render.element.time;

import java.util.Calendar;
import java.util.TimeZone;

import net.talvezo.time.state.TimeTextFormatter;

public class HalfDayCharShift extends TimeTextFormatter {

	private char baseChar = '0';

	public HalfDayCharShift(char base) {
		this.baseChar = base;
	}

	@Override
	public String formatValue() {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		int hour = cal.get(Calendar.HOUR);
		hour = hour != 12 ? hour : 0;
		// Example: hour 3 with base '0' gives '0' + 15.
		char value = (char) (baseChar + 5 * hour);
		return String.valueOf(value);
	}

}
