/*
 * Watch and phone readings, each paired with a flag marking it valid.
 */
package net.talvezo.time.state;

public class SolarValues {
	public boolean hasWatchLevel = false, hasPhoneLevel = false;
	public float watchLevel, phoneLevel;
}
