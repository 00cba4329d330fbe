/*
 * Shows the default time zone's offset as unsigned whole hours followed by ":00".
 */
package net.talvezo.watchface.render.element.time;

import java.util.TimeZone;

import net.talvezo.time.state.TimeTextFormatter;

public class TimezoneOffsetText extends TimeTextFormatter {

	@Override
	public String formatValue() {
		// Integer division truncates: an offset of +5:30 gives 5.
		int hours = TimeZone.getDefault().getOffset(15) / 3600000;
		String value = padTwo(Math.abs(hours)) + ":00";
		return value;
	}

}
