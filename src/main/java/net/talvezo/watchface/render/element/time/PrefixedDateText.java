/*
 * Prepends a prefix, empty by default, to formatWeekNumber; setPrefix returns this so calls can be
 * chained.
 */
package net.talvezo.watchface.render.element.time;

import net.talvezo.time.state.TimeTextFormatter;

public class PrefixedDateText extends TimeTextFormatter {
	
	private String prefix = "";

	@Override
	public String formatValue() {
		return prefix + formatWeekNumber();
	}

	public PrefixedDateText setPrefix(String prefix) {
		this.prefix = prefix;
		return this;
	}

}
