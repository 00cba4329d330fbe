/*
 * Prepends a prefix, empty by default, to formatYear; setPrefix returns this so calls can be
 * chained.
 */
package net.talvezo.watchface.render.element.time;

import net.talvezo.time.state.TimeTextFormatter;

public class PrefixedTimeText extends TimeTextFormatter {
	
	private String prefix = "";

	@Override
	public String formatValue() {
		return prefix + formatYear();
	}

	public PrefixedTimeText setPrefix(String prefix) {
		this.prefix = prefix;
		return this;
	}

}
