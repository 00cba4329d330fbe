package net.talvezo.time.state;

public class GeoPoint {
	/**
	 * WatchTimeSource writes moon age values into these fields.
	 */
	public double latitude = 0.0d, longitude = 0.0d;
}
