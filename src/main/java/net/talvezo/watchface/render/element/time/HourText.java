/*
 * Returns the text of formatSecond unchanged, whatever the class name says; the StringBuilder adds
 * nothing.
 */
package net.talvezo.watchface.render.element.time;

import net.talvezo.time.state.TimeTextFormatter;

public class HourText extends TimeTextFormatter {

	@Override
	public String formatValue() {
		StringBuilder sb = new StringBuilder();
		String secondString = formatSecond();
		sb.append(secondString);
		return sb.toString();
	}

}
