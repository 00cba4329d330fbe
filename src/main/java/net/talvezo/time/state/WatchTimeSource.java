/*
 * Produces the per-frame DrawTarget. Each update reads the clock in a fixed zone or the device's
 * current zone, fills the time fields and notifies the static listener. It then refreshes battery,
 * timers, weather, GPS extras, moon age and sun times from process-wide singletons. Every call
 * changes and returns the same DrawTarget, so anyone holding it sees later updates. Weather is
 * reloaded only when the registry's access time changes, and sun times are computed only while
 * weather is enabled, from its coordinates.
 */
package net.talvezo.time.state;

import android.text.format.Time;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import net.talvezo.aw.gps.GpsDataMapper;
import net.talvezo.aw.gps.model.EnabledValue;
import net.talvezo.aw.watchface.a.Progress;
import net.talvezo.aw.watchface.a.Registry;
import net.talvezo.aw.watchface.a.Settings;
import net.talvezo.aw.watchface.a.a.Tracker;
import net.talvezo.astro.sun.WeatherCalculator;
import net.talvezo.astronomy.MoonAgeCalculator;
import net.talvezo.weather.NextForecast;
import net.talvezo.weather.Weather;

// Provide information about this watchfaces time values.
public class WatchTimeSource {
	/**
	 * Supplies the date and 24-hour clock fields; its zone is reassigned on each update.
	 */
	private Time time;
	private String timezoneId;
	/**
	 * Replaced on each update; supplies the 12-hour clock, AM/PM and weekday, and is passed to the
	 * moon and sun calculators.
	 */
	private Calendar calendar;
	private static boolean hasListener = false;
	/**
	 * Access time of the previous weather map; weather is reloaded only when the next map's value
	 * differs.
	 */
	private String lastAccessTime = "";
	private final MoonAgeCalculator moonCalculator = new MoonAgeCalculator();
	private WeatherCalculator sunCalculator = new WeatherCalculator();
	/**
	 * represents the current state of displayed time
	 */
	final private DrawTarget state = new DrawTarget();
	
	/**
	 * Static, so every instance notifies the same single listener.
	 */
	public static TimeListener listener;

	/**
	 * Uses the device's current time zone.
	 */
	public WatchTimeSource() {
		this(null);
	}

	/**
	 * A null id follows the device zone, read again on every update; a non-null id stays fixed for
	 * the life of the object.
	 */
	public WatchTimeSource(final String timezoneId) {

		if (null == timezoneId) {
			time = new Time();
			time.setToNow();
			calendar = Calendar.getInstance();
		} else {
			this.timezoneId = timezoneId;
			time = new Time(timezoneId);
			time.setToNow();
			calendar = Calendar.getInstance(TimeZone.getTimeZone(timezoneId));
		}
	}

	public static String getCurrentTimezone() {
		return Time.getCurrentTimezone();
	}
	
	public DrawTarget update() {
		final String zone = null != timezoneId ? timezoneId : getCurrentTimezone();
		time.timezone = zone;
		time.setToNow();
		if (null != timezoneId) {
			calendar = Calendar.getInstance(TimeZone.getTimeZone(timezoneId));
		} else {
			calendar = Calendar.getInstance();
		}
		// For example, at 15:20 HOUR_OF_DAY is 15, HOUR is 3 and AM_PM is PM. At 00:10, HOUR is 0,
		// which the formatters show as 12.
		final int h24 = calendar.get(Calendar.HOUR_OF_DAY);
		final int h12 = calendar.get(Calendar.HOUR);
		final int amPm = calendar.get(Calendar.AM_PM);

		final int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		// Any DAY_OF_WEEK value other than Monday through Saturday becomes SUNDAY.
		final WeekDay weekDay = Calendar.MONDAY == dayOfWeek ? WeekDay.MONDAY : Calendar.TUESDAY == dayOfWeek ? WeekDay.TUESDAY
				: Calendar.WEDNESDAY == dayOfWeek ? WeekDay.WEDNESDAY : Calendar.THURSDAY == dayOfWeek ? WeekDay.THURSDAY
						: Calendar.FRIDAY == dayOfWeek ? WeekDay.FRIDAY : Calendar.SATURDAY == dayOfWeek ? WeekDay.SATURDAY : WeekDay.SUNDAY;

		Meridiem meridiem;
		if (Calendar.AM == amPm) {
			meridiem = Meridiem.AM;
		} else {
			meridiem = Meridiem.PM;
		}

		state.source = this;
		state.timezoneId = zone;
		state.year = time.year;
		// Time months are 0-based, so January (0) is stored as 1.
		state.month = time.month + 1;
		state.monthDay = time.monthDay;
		state.hour = time.hour;
		state.hour12 = h12;
		state.minute = time.minute;
		state.second = time.second;
		state.meridiem = meridiem;
		state.weekDay = weekDay;
		state.calendar = calendar;

		// The listener runs before the battery, weather and extra fields below are refreshed, so
		// it sees their values from the previous update.
		if (null != listener) {
			listener.onUpdate(state);
		}

		final TimeState timeState = state.state;
		final SolarValues batteryLevels = timeState.batteryLevels;
		final Progress progress = Progress.getInstance();
		if (progress.isReady()) {
			final int phoneBattery = progress.getPhoneBatteryLevel();
			final float watchBattery = progress.getWatchBatteryLevel();
			// Validity comes from the raw level being above zero, but the stored values are the
			// percentages; a raw level of 0 marks that reading as missing.
			batteryLevels.hasWatchLevel = watchBattery > 0.0f;
			batteryLevels.hasPhoneLevel = phoneBattery > 0.0f;
			batteryLevels.watchLevel = progress.getWatchBatteryPercent();
			batteryLevels.phoneLevel = progress.getPhoneBatteryPercent();
		} else {
			batteryLevels.hasWatchLevel = false;
			batteryLevels.hasPhoneLevel = false;
		}
		// While paused, both levels are forced valid and set to the low and high thresholds,
		// overriding the readings above.
		if (progress.isPaused()) {
			batteryLevels.hasWatchLevel = true;
			batteryLevels.hasPhoneLevel = true;
			batteryLevels.watchLevel = progress.getLowThreshold();
			batteryLevels.phoneLevel = progress.getHighThreshold();
		}
		final Tracker tracker = Tracker.getInstance();
		// timers keeps its last value while the tracker is inactive.
		if (tracker.isActive()) {
			timeState.timers = tracker.getTimers();
		}
		final Weather weather = timeState.weather;
		final Registry registry = Registry.getInstance();
		if (registry.isLoaded()) {
			// retrieve weather
			final Map weatherEntries = registry.getEntries();
			boolean updated = false;
			if (null == weatherEntries) {
				weather.enabled = false;
			} else {
				// An equal access time skips loadFromMap. A null on either side forces a reload,
				// because the null check or equals(null) fails.
				final String accessTime = (String) weatherEntries.get("accessTime");
				// only reload when the access time changed
				if (null != lastAccessTime && lastAccessTime.equals(accessTime)) {
				} else {
					weather.loadFromMap(weatherEntries);
					updated = true;
				}
				lastAccessTime = accessTime;
				// The forecast is rebuilt only after a reload with extra1 set; otherwise the
				// previous forecast stays.
				if (updated) {
					if (null != weather.extra1) {
						// only build forecast if there is some.
						timeState.forecast = new NextForecast(weather);
					}
				}
			}
		} else {
			weather.enabled = false;
		}
		final Settings settings = Settings.getInstance();
		final boolean enabled = settings.isEnabled();
		final ExtraState extraState = timeState.extraState;
		if (enabled) {
			final Map keyValues = settings.getValues();
			// A null map only clears the flag, so the previously filled gpsData is left in place.
			if (null == keyValues) {
				extraState.enabled = false;
			} else {
				extraState.enabled = true;
				final GpsDataMapper data = new GpsDataMapper(keyValues);
				data.setIgnoreAltitude(settings.isBarometerActive());
				data.fillGpsData(extraState.gpsData);
			}
		} else {
			extraState.enabled = false;
		}
		// An active barometer forces extra state on and writes its altitude, even when the
		// settings are disabled.
		if (settings.isBarometerActive()) {
			extraState.enabled = true;
			// Creates the altitude value on first use and updates it in place afterwards.
			if (null == extraState.gpsData.altitude) {
				extraState.gpsData.altitude = new EnabledValue(settings.getAltitude(), true);
			} else {
				extraState.gpsData.altitude.enabled=true;
				extraState.gpsData.altitude.value = settings.getAltitude();
			}
		}
		// Updates Astronomy Object state.
		try {
			final GeoPoint moonAge = timeState.moonAge;
			moonAge.atNoon = moonCalculator.moonAgeAtNoon(calendar);
			moonAge.current = moonCalculator.moonAgeAtTime(calendar);
		} catch (final Exception e) {
			e.printStackTrace();
		}

		try {
			// Sun times keep their last result whenever weather is disabled.
			if (weather.enabled) {
				sunCalculator.setCoordinates(weather.latitude, weather.longitude);
				timeState.sunTimes = sunCalculator.calculateSunTimes(calendar);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return state;
	}

	/**
	 * The Calendar from the latest update, or from the constructor if update has not run yet.
	 */
	public Calendar getCalendar() {
		return calendar;
	}
}
