/*
 * Turns an Intent into a string of tagged type, key and value entries, and back. encode writes the
 * action if set, then the flags, the component's package and class, the data URI and any Integer
 * or String extras, each wrapped by encodeEntry. decode has the TagSplitter pull every type, key
 * and value section into three lists and pairs them by index. Extras of other types are skipped,
 * so they are lost in a round trip.
 */
package net.talvezo.intent;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;
import java.util.Set;

public class IntentCodec {
	private static final String TAG = IntentCodec.class.getSimpleName();

	private final TagSplitter splitter;

	public IntentCodec() {
		super();
		splitter = new TagSplitter();
	}

	/**
	 * Values go in as-is, so decode relies on them not containing a marker, e.g. ("-a", "NO_KEY",
	 * "x") gives
	 * "__TYPE_START;;-a__TYPE_END;;__KEY_START;;NO_KEY__KEY_END;;__VAL_START;;x__VAL_END;;".
	 */
	private String encodeEntry(String type, String key, String value) {
		return "__TYPE_START;;" + type + "__TYPE_END;;__KEY_START;;" + key
				+ "__KEY_END;;__VAL_START;;" + value + "__VAL_END;;";
	}

	/**
	 * Creates an intent from a string made by encode(Intent).
	 * 
	 * @param str
	 * @return an Intent object.
	 */
	public Intent decode(String str) {
		Intent intent = new Intent();
		String pkg = null;
		String cls = null;

		List<String> types = splitter.split(str, "__TYPE_START;;",
				"__TYPE_END;;");
		List<String> keys = splitter.split(str, "__KEY_START;;",
				"__KEY_END;;");
		List<String> values = splitter.split(str, "__VAL_START;;",
				"__VAL_END;;");

		// Keys and values are read at the same index as types, so a shorter key or value list
		// throws IndexOutOfBoundsException.
		for (int i = 0; i < types.size(); i++) {

			String entryType = types.get(i);
			String entryKey = keys.get(i);
			String entryValue = values.get(i);

			if ("-a".equals(entryType)) {
				intent.setAction(entryValue);
			} else if ("-flags".equals(entryType)) {
				// A non-numeric flags value throws NumberFormatException out of decode.
				intent.setFlags(Integer.parseInt(entryValue));
			} else if ("-cmp_package_name".equals(entryType)) {
				pkg = entryValue;
			} else if ("-cmp_class_name".equals(entryType)) {
				cls = entryValue;

			} else if ("-d".equals(entryType)) {
				intent.setData(Uri.parse(entryValue));
			} else if ("--es".equals(entryType)) {
				// -es key,value
				intent.putExtra(entryKey, entryValue);
			} else if ("--ei".equals(entryType)) {
				// -ei key,value
				int value = 0;
				// An unparsable integer extra keeps the value 0 and only prints the stack trace.
				if (entryValue != null) {
					try {
						value = Integer.parseInt(entryValue);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				intent.putExtra(entryKey, value);
			}
		}
		// The component is set only when both package and class entries were seen; either one
		// alone is ignored.
		if (pkg != null && cls != null) {
			intent.setComponent(new ComponentName(pkg, cls));
		}

		return intent;
	}

	/**
	 * Encodes an Intent into a string.
	 * 
	 * @param intent
	 * @return a String of type, key and value entries describing the action,
	 *         flags, component, data and integer or string extras.
	 */
	public String encode(Intent intent) {
		StringBuilder bld = new StringBuilder();
		String action = intent.getAction();
		if (action != null) {
			bld.append(encodeEntry("-a", "NO_KEY", "" + action));
		}

		// Flags
		bld.append(encodeEntry("-flags", "NO_KEY", "" + intent.getFlags()));

		// Related component
		ComponentName cmp = intent.getComponent();
		if (cmp != null) {
			String pkgName = cmp.getPackageName();
			String cls = cmp.getClassName();
			bld.append(encodeEntry("-cmp_package_name", "NO_KEY", "" + pkgName));
			bld.append(encodeEntry("-cmp_class_name", "NO_KEY", "" + cls));
		}

		// data
		Uri data = intent.getData();
		if (data != null) {
			bld.append(encodeEntry("-d", "NO_KEY", "" + data.toString()));
		}

		Bundle extras = intent.getExtras();
		if (extras != null) {
			Set<String> set = extras.keySet();
			for (String key : set) {
				Object val = extras.get(key);
				String tmp = null;
				if (val != null) {
					tmp = encodeValue(key, val);
				}
				if (tmp != null) {
					// The space falls outside any marker pair, so decode's split ignores it.
					bld.append(" ");
					bld.append(tmp);
				}
			}
		}
		return bld.toString();
	}

	/**
	 * Returns null for types other than Integer and String, e.g. Boolean, which encode then leaves
	 * out.
	 */
	public String encodeValue(String key, Object val) {
		Class valCls = val.getClass();
		if (valCls == Integer.class || valCls == int.class) {
			return encodeEntry("--ei", key, val + "");
		} else if (valCls == String.class) {
			return encodeEntry("--es", key, (String) val);
		}
		return null;
	}

}
