/*
 * Returns "A" or "P" for the current half-day in UTC rather than the device zone, so it can differ
 * from the local letter.
 */
package net.talvezo.watchface.render.element.time;

import java.util.Calendar;
import java.util.TimeZone;

import net.talvezo.time.state.Meridiem;
import net.talvezo.time.state.TimeTextFormatter;

public class UtcAmPmLetterText extends TimeTextFormatter {

	@Override
	public String formatValue() {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		int marker = cal.get(Calendar.AM_PM);
		Meridiem meridiem = marker == Calendar.AM ? Meridiem.AM : Meridiem.PM;
		String value = Meridiem.AM == meridiem ? "A" : "P";
		return value;

	}

}
