package net.talvezo.wear.intent_conn.extra;

/**
 * An extra preference as the phone reads it back (load) from the definitions the watch sends.
 */
public class ExtraPreferenceDefinition extends ExtraPreference {

	/**
	 * Only passes the key on. All behavior is in ExtraPreference.
	 */
	public ExtraPreferenceDefinition(String key) {
		super(key);
	}
}
