package net.talvezo.intent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagSplitter {
	/**
	 * Prefix and postfix become part of a regex, so regex metacharacters in them are not treated
	 * as literal text.
	 */
	public List<String> split(String str, String prefix, String postfix) {
		return splitWithConverter(str, prefix, postfix,
				new IdentityConverter(this), false);
	}

	/**
	 * Collects the text between each prefix and postfix, passed through the
	 * converter. With encodePrefixPostfix the prefix and postfix are kept
	 * around each value.
	 * 
	 * @param str
	 * @param prefix
	 * @param postfix
	 * @param converter
	 * @param encodePrefixPostfix
	 * @return
	 */
	public List<String> splitWithConverter(String str, String prefix,
			String postfix, Converter converter, boolean encodePrefixPostfix) {
		List<String> list = new ArrayList<String>();
		// The lazy group stops at the nearest postfix. DOTALL lets '.' match a line break, so values
		// with newlines are kept.
		Matcher m = Pattern.compile(prefix + "(.*?)" + postfix, Pattern.DOTALL).matcher(str);
		// This StringBuffer is never read.
		StringBuffer strBuffer = new StringBuffer();

		while (m.find()) {
			String s = m.group(1);
			if (!encodePrefixPostfix) {
				list.add(converter.convert(s));
			} else {
				list.add(prefix + converter.convert(s) + postfix);
			}
		}
		return list;
	}
}
