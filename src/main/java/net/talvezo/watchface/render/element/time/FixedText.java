/*
 * Returns the string given to the constructor, unchanged, on every call, null included.
 */
package net.talvezo.watchface.render.element.time;

import net.talvezo.time.state.TimeTextFormatter;

public class FixedText extends TimeTextFormatter {
	
	private String text;
	
	public FixedText(String text) {
		this.text = text;
	}

	@Override
	public String formatValue() {
		return text;
	}

}
