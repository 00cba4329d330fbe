/*
 * Returns "A" before noon and "P" from noon on, using a Calendar in the device's default time
 * zone.
 */
package net.talvezo.watchface.render.element.time;

import java.util.Calendar;

import net.talvezo.time.state.Meridiem;
import net.talvezo.time.state.TimeTextFormatter;

public class AmPmLetterText extends TimeTextFormatter {

	@Override
	public String formatValue() {
		Calendar cal = Calendar.getInstance();
		int marker = cal.get(Calendar.AM_PM);
		// Only Calendar.AM maps to AM; any other AM_PM value counts as PM.
		Meridiem meridiem = marker == Calendar.AM ? Meridiem.AM : Meridiem.PM;
		String value = Meridiem.AM == meridiem ? "A" : "P";
		return value;

	}

}
