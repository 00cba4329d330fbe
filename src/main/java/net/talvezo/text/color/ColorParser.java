package net.talvezo.text.color;

import android.graphics.Color;

public class ColorParser {

	/**
	 * Parses a color given a Hex value. Values with 7 or 9 characters will
	 * have the first character (such as #) removed (aRGB)
	 * 
	 * @param string
	 * @return
	 */
	public static int parseColor(String string) {
		int color = 0;
		try {
			// Drops the first character whatever it is: "#FF0000" becomes "FF0000".
			if (string.length() == 7 || string.length() == 9) {
				string = takeLast(string, string.length() - 1);
			}
			// "80FF0000" gives alpha 0x80 and red 0xFF.
			if (string.length() == 8) {
				// 8 digits are read in the AARRGGBB format
				color = Color.argb(Integer.parseInt(substringAt(string, 0, 2),
						16), Integer.parseInt(substringAt(string, 2, 2), 16),
						Integer.parseInt(substringAt(string, 4, 2), 16),
						Integer.parseInt(substringAt(string, 6, 2), 16));
			} else if (string.length() == 6) {
				color = Color.rgb(Integer.parseInt(substringAt(string, 0, 2),
						16), Integer.parseInt(substringAt(string, 2, 2), 16),
						Integer.parseInt(substringAt(string, 4, 2), 16));
			}
		} catch (Exception ex) {
			ex.printStackTrace();

		}
		// An unparseable or badly sized string gives 0, which is fully transparent black.
		return color;
	}

	public static String takeLast(String text, int i) {
		if (text != null) {
			int length = text.length();
			// Asking for as many characters as the string holds, or more, returns the whole
			// string.
			if (i < length) {
				return text.substring(length - i, length);
			}
			return text;
		} else {
			return "";
		}
	}

	/**
	 * Provides a utility method for taking strings out with less pain. A null
	 * string or a range outside of the String bounds gives an empty string.
	 * 
	 * @param s
	 * @param pos
	 * @param len
	 * @return
	 */
	public static String substringAt(String s, int pos, int len) {
		String str = "";
		if (s != null) {
			try {
				// substring throws for bad ranges; catching it turns those ranges into "".
				return s.substring(pos, pos + len);
			} catch (Exception ex) {

			}
		}
		return str;
	}
}
