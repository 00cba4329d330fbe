/*
 * Turns a Base64 string of comma-separated pairs into an insertion-ordered map of keys to values.
 */
package net.talvezo.weather;

import java.util.LinkedHashMap;
import java.util.Map;

public class KeyValueParser {

	/**
	 * Decodes a Base64 string holding comma-separated key=value pairs.
	 */
	public static Map parse(String base64String) {
		Map map = new LinkedHashMap();
		byte[] bytes = Base64.decode(base64String.replaceAll("_", "="));
		String string = new String(bytes);
		try {
			String[] values = string.split(",");
			for (int i = 0, length = values.length; i < length; i++) {
				String pair = values[i];
				// A pair with no value or an empty value ("k" or "k=") maps to null, and a pair
				// with more than one '=' is dropped.
				String[] parts = pair.split("=");
				if (parts.length == 2) {
					map.put(parts[0], parts[1]);
				} else if (parts.length == 1) {
					map.put(parts[0], null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(string);
		}
		return map;
	}
}
