package net.talvezo.time.state;

public class BatteryLevels {
	/**
	 * When the has flags are false, the matching values may be stale.
	 */
	public boolean hasWatchLevel = false, hasPhoneLevel = false;
	public float watchLevel, phoneLevel;
}
