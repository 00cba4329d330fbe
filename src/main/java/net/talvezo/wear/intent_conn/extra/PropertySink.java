/*
 * Receives each key and string value that ExtraProperties.forEach emits.
 */
package net.talvezo.wear.intent_conn.extra;

public interface PropertySink {

	void accept(String key, String value);

}
