/*
 * Returns "-" when the default zone's whole-hour offset is negative, otherwise "+", zero included.
 */
package net.talvezo.watchface.render.element.time;

import java.util.TimeZone;

import net.talvezo.time.state.TimeTextFormatter;

public class TimezoneSignText extends TimeTextFormatter {

	@Override
	public String formatValue() {
		int hours = TimeZone.getDefault().getOffset(15) / 3600000;
		String sign = hours < 0 ? "-" : "+";
		return sign;
	}

}
