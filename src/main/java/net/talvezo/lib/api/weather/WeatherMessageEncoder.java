package net.talvezo.lib.api.weather;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Writes the weather message the watch reads with KeyValueParser: Base64 (no line breaks, '='
 * padding written as '_') of comma-joined key=value pairs. A list value (the forecast slots of
 * weather_extra1) becomes the same Base64 of its slots' messages joined by commas.
 */
public class WeatherMessageEncoder {

	public static String encode(Map<String, ?> data) {
		final StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, ?> entry : data.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof List) {
				// A list is replaced by its nested Base64. That has no comma and, after the '_'
				// swap, no '=', so it passes the replacement unchanged.
				value = encodeSlots((List<Map<String, ?>>) value);
			}
			// Null values, such as an unset locationName, are left out together with their keys.
			if (value != null) {
				if (sb.length() > 0) {
					sb.append(',');
				}
				// values must hold no separator of the format
				sb.append(entry.getKey()).append('=').append(value.toString().replaceAll("[,=]", " "));
			}
		}
		return toBase64(sb.toString());
	}

	private static String encodeSlots(List<Map<String, ?>> slots) {
		final StringBuilder sb = new StringBuilder();
		for (Map<String, ?> slot : slots) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(encode(slot));
		}
		return toBase64(sb.toString());
	}

	private static String toBase64(String s) {
		// Entry a = "1,2" gives "a=1 2", which encodes to "YT0xIDI=" and is sent as "YT0xIDI_".
		return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP).replace('=', '_');
	}
}
