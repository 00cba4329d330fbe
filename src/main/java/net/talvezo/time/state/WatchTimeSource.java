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
	private Time time;
	private String timezoneId;
	private Calendar calendar;
	private static boolean hasListener = false;
	private String lastAccessTime = "";
	private final MoonAgeCalculator astroCalculator = new MoonAgeCalculator();
	private WeatherCalculator optionalCalculator = new WeatherCalculator();
	/**
	 * represents the current state of displayed time
	 */
	final private DrawTarget state = new DrawTarget();
	
	public static TimeListener listener;

	/**
	 * Uses the device's current time zone.
	 */
	public WatchTimeSource() {
		this(null);
	}

	/**
	 * A null id follows the device zone; otherwise both Time and Calendar use the given zone.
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
	
	/**
	 * Refills and returns the same DrawTarget instance each call, so holders of an earlier result
	 * see it change.
	 */
	public DrawTarget update() {
		final String zone = null != timezoneId ? timezoneId : getCurrentTimezone();
		time.timezone = zone;
		time.setToNow();
		if (null != timezoneId) {
			calendar = Calendar.getInstance(TimeZone.getTimeZone(timezoneId));
		} else {
			calendar = Calendar.getInstance();
		}
		final int h24 = calendar.get(Calendar.HOUR_OF_DAY);
		final int h12 = calendar.get(Calendar.HOUR);
		final int day = calendar.get(Calendar.AM_PM);

		final int weekDay1 = calendar.get(Calendar.DAY_OF_WEEK);
		// Calendar counts Sunday as 1 through Saturday as 7; any value outside 2..7 becomes
		// Sunday.
		final WeekDay weekDay = 2 == weekDay1 ? WeekDay.MONDAY : 3 == weekDay1 ? WeekDay.TUESDAY
				: 4 == weekDay1 ? WeekDay.WEDNESDAY : 5 == weekDay1 ? WeekDay.THURSDAY
						: 6 == weekDay1 ? WeekDay.FRIDAY : 7 == weekDay1 ? WeekDay.SATURDAY : WeekDay.SUNDAY;

		Meridiem meridiem;
		if (0 == day) {
			meridiem = Meridiem.AM;
		} else {
			meridiem = Meridiem.PM;
		}

		state.source = this;
		state.timezoneId = zone;
		state.year = time.year;
		// Time months are zero-based, so they are shifted to 1..12.
		state.month = time.month + 1;
		state.monthDay = time.monthDay;
		state.hour = time.hour;
		state.hour12 = h12;
		state.minute = time.minute;
		state.second = time.second;
		state.meridiem = meridiem;
		state.weekDay = weekDay;
		state.calendar = calendar;

		// Listeners are notified before the progress, weather and location fields are refreshed,
		// so they see the previous values for those.
		if (null != listener) {
			listener.onUpdate(state);
		}

		final TimeState timeState = state.state;
		final SolarValues solarValues = timeState.solarValues;
		final Progress progress = Progress.getInstance();
		if (progress.isReady()) {
			final int s = progress.getPhoneBatteryLevel();
			final float q = progress.getWatchBatteryLevel();
			final float v1 = progress.getWatchBatteryPercent(), v2 = progress.getPhoneBatteryPercent();
			solarValues.hasD = q > 0.0f;
			solarValues.hasB = s > 0.0f;
			solarValues.valueD = v1;
			solarValues.valueB = v2;
		} else {
			solarValues.hasD = false;
			solarValues.hasB = false;
		}
		// A paused state overrides the readiness check and shows the thresholds instead.
		if (progress.isPaused()) {
			solarValues.hasD = true;
			solarValues.hasB = true;
			solarValues.valueD = progress.getLowThreshold();
			solarValues.valueB = progress.getHighThreshold();
		}
		final Tracker tracker = Tracker.getInstance();
		if (tracker.isActive()) {
			timeState.weatherIcon = tracker.getTimers();
		}
		final Weather deltaTc = timeState.moonValues;
		final Registry registry = Registry.getInstance();
		if (registry.isLoaded()) {
			// retrieve weather
			final Map weatherEntries = registry.getEntries();
			boolean updated = false;
			if (null == weatherEntries) {
				deltaTc.enabled = false;
			} else {
				final String accessTime = (String) weatherEntries.get("accessTime");
				// only reload when the access time changed
				if (null != lastAccessTime && lastAccessTime.equals(accessTime)) {
				} else {
					deltaTc.loadFromMap(weatherEntries);
					updated = true;
				}
				lastAccessTime = accessTime;
				if (updated) {
					if (null != deltaTc.extra1) {
						// only build forecast if there is some.
						timeState.forecast = new NextForecast(deltaTc);
					}
				}
			}
		} else {
			deltaTc.enabled = false;
		}
		final Settings settings = Settings.getInstance();
		final boolean enabled = settings.isEnabled();
		final ExtraState extraState = timeState.extraState;
		if (enabled) {
			final Map keyValues = settings.getValues();
			if (null == keyValues) {
				extraState.enabled = false;
			} else {
				extraState.enabled = true;
				final GpsDataMapper data = new GpsDataMapper(keyValues);
				data.setIgnoreAltitude(settings.isBarometerActive());
				data.fillGpsData(extraState.settings);
			}
		} else {
			extraState.enabled = false;
		}
		// Active settings force extra state on and write the scale into altitude, even when the
		// settings are disabled.
		if (settings.isBarometerActive()) {
			extraState.enabled = true;
			if (null == extraState.settings.altitude) {
				extraState.settings.altitude = new EnabledValue(settings.getAltitude(), true);
			} else {
				extraState.settings.altitude.enabled=true;
				extraState.settings.altitude.value = settings.getAltitude();
			}
		}
		// Updates Astronomy Object state.
		try {
			final GeoPoint geoPoint = timeState.geoPoint;
			// Moon age at noon and moon age at the current time are stored in the longitude and
			// latitude fields.
			geoPoint.longitude = astroCalculator.moonAgeAtNoon(calendar);
			geoPoint.latitude = astroCalculator.moonAgeAtTime(calendar);
		} catch (final Exception e) {
			e.printStackTrace();
		}

		try {
			if (deltaTc.enabled) {
				optionalCalculator.setCoordinates(deltaTc.latitude, deltaTc.longitude);
				timeState.locationProvider = optionalCalculator.calculateSunTimes(calendar);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return state;
	}

	public Calendar getCalendar() {
		return calendar;
	}
}
