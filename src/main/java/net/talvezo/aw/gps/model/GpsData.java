/*
 * Mutable snapshot of a GPS fix. Each measurement starts as a disabled zero until it is filled,
 * and the status starts as provider off.
 */
package net.talvezo.aw.gps.model;

import java.util.Date;

public class GpsData {
	/**
	 * fillGpsData leaves this null; it sets only the measurements and the status.
	 */
	public Date updateTime = null;
	public EnabledValue longitude = new EnabledValue(0.0, false);
	public EnabledValue latitude = new EnabledValue(0.0, false);
	public EnabledValue accuracy = new EnabledValue(0.0f, false); // m
	public EnabledValue bearing = new EnabledValue(0.0f, false); // deg
	public EnabledValue altitude = new EnabledValue(0.0, false); // m
	public EnabledValue speed = new EnabledValue(0.0f, false); // m/s	
	public GpsStatus gpsStatus = GpsStatus.GPS_PROVIDER_OFF;

	@Override
	public String toString() {
		return "GpsData [update=" + updateTime  + " longitude=" + longitude + ", latitude=" + latitude
				+ ", accuracy(m)=" + accuracy + ", bearing(deg)=" + bearing
				+ ", altitude(m)=" + altitude + ", speed(m/s)=" + speed + ", currentGpsStatus=" + gpsStatus + "]";
	}

}
