/*
 * Describes one list-style preference (key, title, summary, default value, entry values and
 * display names) and round-trips it through ExtraProperties. Each field is stored under the key
 * plus "___" and a field name, so several preferences can share one properties object. Setters
 * return this for chaining. serialize resolves any resource ids against a Context, writes the
 * fields and returns the encoded properties string, and load reads the fields back.
 */
package net.talvezo.wear.intent_conn.extra;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExtraPreference {

	private String key;

	private int titleResId = 0;
	private String title;

	private int summaryResId = 0;
	private String summary;

	private String defaultValue;

	private String [] values;
	private String[] dispNames;
	private int[] dispNameResIds = null;
	
	private String prefix;
	
	public ExtraPreference(String key){
		// For key "theme" the stored names become "theme___title", "theme___values" and so on.
		this.prefix = key + "___";
		this.key = key;
	}
	
	public String getKey(){
		return this.key;
	}

	public String serialize(Context context, ExtraProperties ep) {
		try{
			// A nonzero resource id replaces any title set directly; a failed lookup is printed
			// and the fields are still written below.
			if(titleResId!=0){
				this.title = context.getString(titleResId);
			}
			if(summaryResId!=0){
				this.summary = context.getString(summaryResId);
			}
			if(this.dispNameResIds!=null){
				List<String> list = new ArrayList<String>();
				for(int i=0;i<this.dispNameResIds.length;i++){
					list.add(context.getString(dispNameResIds[i]));
				}
				this.dispNames = list.toArray(new String[0]);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		// put skips null fields, but a value containing ',' or '=' makes it throw, and that
		// exception is not caught here.
		ep.put(prefix+"key", key);
		ep.put(prefix+"title", title);
		ep.put(prefix+"summary", summary);
		ep.put(prefix+"defaultValue", defaultValue);
		ep.putAll(prefix+"values", values);
		ep.putAll(prefix+"dispNames", dispNames);

		// Returns the encoding of the whole properties object, including entries written by other
		// preferences.
		return ep.serialize();
	}

	/** Reads back what serialize wrote for this key. */
	public ExtraPreference load(ExtraProperties ep) {
		this.title = ep.getString(prefix+"title");
		this.summary = ep.getString(prefix+"summary");
		this.defaultValue = ep.getString(prefix+"defaultValue");
		List<String> list = ep.getStringList(prefix+"values");
		// A missing list becomes an empty array here, whereas a new object holds null until a
		// setter is called.
		this.values = list == null ? new String[0] : list.toArray(new String[0]);
		list = ep.getStringList(prefix+"dispNames");
		this.dispNames = list == null ? new String[0] : list.toArray(new String[0]);
		return this;
	}

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public String[] getEntryValues() {
		return values;
	}

	public String[] getEntries() {
		return dispNames;
	}

	public ExtraPreference setTitleResId(int titleResId) {
		this.titleResId = titleResId;
		return this;
	}

	public ExtraPreference setTitle(String title) {
		this.title = title;
		return this;
	}

	public ExtraPreference setDispNameResIds(int[] dispNameResIds) {
		this.dispNameResIds = dispNameResIds;
		return this;
	}
	
	public ExtraPreference setValues(String[] values) {
		this.values = values;
		return this;
	}

	public ExtraPreference setSummaryResId(int summaryResId) {
		this.summaryResId = summaryResId;
		return this;
	}

	public ExtraPreference setSummary(String summary) {
		this.summary = summary;
		return this;
	}
	
	public ExtraPreference setDispNames(String[] dispNames) {
		this.dispNames = dispNames;
		return this;
	}

	public ExtraPreference setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
		return this;
	}

	@Override
	public String toString() {
		return "ExtraPreference [key=" + key + ", title=" + title
				+ ", summary=" + summary + ", defaultValue=" + defaultValue
				+ ", values=" + Arrays.toString(values) + ", dispNames="
				+ Arrays.toString(dispNames) + "]";
	}


	
}
