/*
 * Set of characters plus replacement text; GlyphPainter.maskSeparators keeps accepted characters
 * and writes text for the rest.
 */
package net.talvezo.text.style;

import java.util.ArrayList;
import java.util.List;

public class CharFilter {
	private List chars = null;
	public String text;

	public CharFilter setText(String c) {
		this.text = c;
		return this;
	}

	/**
	 * Tests if a character should be filtered
	 * 
	 * @param c
	 * @return
	 */
	public boolean accepts(char c) {
		String cStr = String.valueOf(c);
		if (chars == null)
			return false;
		// The char is compared as a one-character string, so longer added entries never match.
		return chars.contains(cStr);
	}

	public CharFilter addChar(String s) {
		if (chars == null) {
			chars = new ArrayList();
		}
		chars.add(s);
		return this;
	}
}
