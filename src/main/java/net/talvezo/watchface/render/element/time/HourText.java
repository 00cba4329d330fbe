package net.talvezo.watchface.render.element.time;

import net.talvezo.time.state.TimeTextFormatter;

public class HourText extends TimeTextFormatter {

	@Override
	public String formatValue() {
		StringBuilder sb = new StringBuilder();
		String hourString = formatSecond();
		sb.append(hourString);
		return sb.toString();
	}

}
