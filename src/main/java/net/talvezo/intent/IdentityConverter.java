/*
 * Converter that returns each extracted value unchanged, used by TagSplitter.split.
 */
package net.talvezo.intent;

class IdentityConverter extends Converter {

	IdentityConverter(TagSplitter splitter) {
		super(splitter);
	}

	@Override
	public String convert(String s) {
		return s;
	}

}
