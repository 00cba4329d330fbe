/*
 * Base for string transforms applied to each value a TagSplitter extracts.
 */
package net.talvezo.intent;

abstract class Converter {
	final TagSplitter splitter;

	Converter(TagSplitter splitter) {
		this.splitter = splitter;
	}

	public abstract String convert(String s);
}
