package net.talvezo.time.state;

public class SolarValues {
	/**
	 * When the has flags are false, the matching values may be stale.
	 */
	public boolean hasD = false, hasB = false;
	public float valueD, valueB;
}
