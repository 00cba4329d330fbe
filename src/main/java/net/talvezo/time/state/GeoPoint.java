/*
 * Value pair; WatchTimeSource stores the moon age now and at noon here.
 */
package net.talvezo.time.state;

public class GeoPoint {
	public double current = 0.0d, atNoon = 0.0d;
}
