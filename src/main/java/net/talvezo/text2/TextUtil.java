/*
 * Returns the last i characters of s, all of s when i is at least its length, and "" for null.
 */
package net.talvezo.text2;

public class TextUtil {

    public static String tail(final String s, final int i) {
        String result = (s != null)? s : "";
        int slen = s != null ? s.length() : 0;
        if (s != null && i < slen) {
            result = s.substring(slen - i, slen);
        }
        return result;
    }
}
