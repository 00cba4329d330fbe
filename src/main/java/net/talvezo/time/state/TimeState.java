/*
 * Groups the per-update data WatchTimeSource writes: battery levels, weather, forecast, timers,
 * moon age, sun times and GPS extras. The final fields are reused and changed in place. timers,
 * sunTimes and forecast are replaced only when new data arrives.
 */
package net.talvezo.time.state;

import net.talvezo.aw.watchface.a.a.Timers;
import net.talvezo.astro.sun.LocationProvider;
import net.talvezo.weather.NextForecast;
import net.talvezo.weather.Weather;

// Values computed by the time source on each update.
public class TimeState {
	public final SolarValues batteryLevels = new SolarValues();
	public final Weather weather = new Weather();
	public Timers timers = null;
	public final GeoPoint moonAge = new GeoPoint();
	public LocationProvider sunTimes = null;
	public NextForecast forecast;
	public final ExtraState extraState = new ExtraState();

}
