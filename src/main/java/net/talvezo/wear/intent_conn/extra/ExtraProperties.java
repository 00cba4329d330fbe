/*
 * Multimap from string keys to ordered value lists that encodes to and decodes from flat
 * "key=value," text, with keys kept in insertion order. Values are Strings or Booleans. put
 * rejects text containing the separators, getString and getStringList turn values back into
 * strings, and forEach passes each entry to a PropertySink.
 */
package net.talvezo.wear.intent_conn.extra;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExtraProperties {

	private final Map<String, List<Object>> values;

	public ExtraProperties() {
		values = new LinkedHashMap<String, List<Object>>();
	}

	public ExtraProperties put(String key, String value) {
		if (value == null) {
			return this;
		}
		// Keeping ',' and '=' out of values lets parse split the text back apart; only the value
		// is checked, not the key.
		if (value.contains(",") || value.contains("=")) {
			throw new RuntimeException("Cannot use the char , =");
		}

		if (!values.containsKey(key)) {
			List<Object> list = new ArrayList<Object>();
			values.put(key, list);
		}

		List<Object> list = values.get(key);

		list.add(value);

		return this;
	}

	public ExtraProperties putBoolean(String key, boolean value) {
		if (!values.containsKey(key)) {
			List<Object> list = new ArrayList<Object>();
			values.put(key, list);
		}

		List<Object> list = values.get(key);

		list.add(value);

		return this;
	}

	public ExtraProperties putAll(String key, String[] value) {
		if(value!=null){
			for(int i=0;i<value.length;i++){
				this.put(key, value[i]);
			}
		}
		return this;
	}

	public void clear() {
		values.clear();
	}

	public void parse(String serialized) {
		if (serialized != null && !"".equals(serialized)) {
			// Parsing replaces the current entries rather than merging with them; null or empty
			// input leaves them untouched.
			this.values.clear();

			// The trailing comma from serialize yields no empty element, because split drops
			// trailing empty strings: "a=x,b=true," gives "a=x" and "b=true".
			String[] pairs = serialized.split(",");
			for (String pair : pairs) {
				// Limit -1 keeps an empty value, so "a=" gives {"a",""}; without it the array
				// would have one element and kv[1] would throw.
				String[] kv = pair.split("=", -1);

				String key = kv[0];
				String value = kv[1];

				// The literal text true or false comes back as a Boolean even if it was put as a
				// String; getString still returns "true".
				if (value != null && (value.equals("true")||value.equals("false"))) {
					this.putBoolean(key, Boolean.parseBoolean(value));
				} else {
					this.put(key, value);
				}

			}
		}
	}

	public void forEach(PropertySink sink) {
		if (sink != null) {
			Set<String> keys = this.values.keySet();

			for (String key : keys) {
				List<Object> list = values.get(key);

				// Empty lists are skipped, and only the first element's type decides whether the
				// key's values are passed on.
				if (list.size() > 0) {
					Object o = list.get(0);

					if (o instanceof String || o instanceof Boolean) {
						for (Object item : list) {
							sink.accept(key, String.valueOf(item));
						}

					}
				}
			}
		}

	}

	/** The last value put under key (so the last put wins), or null. */
	public String getString(String key) {
		List<String> list = getStringList(key);
		return list == null ? null : list.get(list.size() - 1);
	}

	/** The values put under key, in order, or null when there are none. */
	public List<String> getStringList(String key) {
		List<Object> list = values.get(key);
		if (list == null || list.isEmpty()) {
			return null;
		}
		List<String> strings = new ArrayList<String>();
		for (Object o : list) {
			strings.add(String.valueOf(o));
		}
		return strings;
	}

	public String getPrefix() {
		return "android_wear_wface_extra_prop_";
	}

	public String serialize() {
		StringBuilder sb = new StringBuilder();


		Set<String> keys = values.keySet();

		for (String key : keys) {
			List<Object> list = values.get(key);

			for (Object o : list) {
				if (o instanceof String) {
					String raw = (String) o;
					sb.append(key);
					sb.append("=");
					sb.append(raw);
				}else if(o instanceof Boolean){
					String raw = Boolean.toString((Boolean) o);
					sb.append(key);
					sb.append("=");
					sb.append(raw);
				}

				// A comma follows every value, so put("a","x") and putBoolean("b",true) produce
				// "a=x,b=true,".
				sb.append(",");
			}
		}


		return sb.toString();
	}

	@Override
	public String toString() {
		return serialize();
	}

}
