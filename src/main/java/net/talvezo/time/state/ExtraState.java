/*
 * Enabled flag plus a reused GpsData object that WatchTimeSource refills.
 */
package net.talvezo.time.state;

import net.talvezo.aw.gps.model.GpsData;

public class ExtraState {
	public boolean enabled = false;
	public final GpsData gpsData = new GpsData();
}
