/*
 * Decodes a standard Base64 string into bytes by mapping each character to its 6-bit index and
 * packing four characters into three bytes. Decoding stops at the first character outside the
 * alphabet, such as '=' padding.
 */
package net.talvezo.weather;

class Base64 {
	private final static byte[] decodeTable = new byte[64];

	static {
		String t = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
		for (int i = 0; i < 64; i++)
			decodeTable[i] = (byte) t.charAt(i);
	}

	public static byte[] decode(String s) {
		int extra = 0;
		if (s.endsWith("="))
			extra++;
		if (s.endsWith("=="))
			extra++;
		// Length example: "TWE=" gives ((4+3)/4)*3 - 1 = 2 bytes. When the third character of
		// "TWE=" starts a third byte, the write passes the end of d, and the catch below returns
		// what was decoded.
		byte d[] = new byte[(((s.length() + 3) / 4) * 3) - extra];
		int si = 0;
		int di = 0;
		try {
			for (si = 0; si < s.length();) {
				int asciiCode = s.charAt(si);
				int i = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
						.indexOf(asciiCode);
				if (i != -1) {
					// si % 4 is the character's place in its group of four, and it decides which
					// bits of the index go into the current byte and which start the next one.
					switch (si % 4) {
					case 0:
						d[di] = (byte) (i << 2);
						break;
					case 1:
						d[di++] |= (byte) ((i >> 4) & 0x03);
						d[di] = (byte) (i << 4);
						break;
					case 2:
						d[di++] |= (byte) ((i >> 2) & 0x0F);
						d[di] = (byte) (i << 6);
						break;
					case 3:
						d[di++] |= (byte) (i & 0x3F);
						break;
					}
				} else { // ERROR
					return d;
				}
				si++;
			}

		} catch (ArrayIndexOutOfBoundsException e) {
		}
		return d;
	}
}
