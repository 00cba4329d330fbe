/*
 * Base for formatters that turn a DrawTarget into display text. Subclasses implement formatValue
 * using the protected helpers, which pad numbers to two or four digits, map weekdays to
 * three-letter codes and read battery, weather and extra state. setTimeData must come first,
 * because the field-reading helpers dereference the stored DrawTarget. formatWeekNumber instead
 * reads the device's default Calendar, so it ignores the DrawTarget's time zone.
 */
package net.talvezo.time.state;

import java.util.Calendar;

import net.talvezo.weather.Weather;

/**
 * TimeTextFormatter converts time to text.
 * Defines what format to use when displaying the time from a DrawTarget.
 */
public abstract class TimeTextFormatter {
	private DrawTarget timeData;

	/**
	 * For example, 30 December falling in week 1 of the next year gives month 12 and week 1, which
	 * is returned as "53".
	 */
	protected String formatWeekNumber() {
		// the number of the month
		int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		// number of week
		int value = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
		/* week 1 falling in December is shown as week 53 */
		if (month == 12 && value == 1) {
			value = 53;
		}
		return padTwo(value);
	}

	protected String formatYear() {
		return padYear(timeData.year);
	}

	protected String formatMonth() {
		return padTwo(timeData.month);
	}

	protected String formatDay() {
		return padTwo(timeData.monthDay);
	}

	protected String formatHour24() {
		return padTwo(timeData.hour);
	}

	protected String formatHour12Padded() {
		// converts the zero based hour (0..11) to human readable (1..12)
		int hour12 = timeData.hour12 == 0 ? 12 : timeData.hour12;
		return padTwo(hour12);
	}

	protected String formatHourPlain() {
		return formatHour12(timeData.hour12);
	}

	/**
	 * For example, 0 gives "12" and 7 gives "7", with no padding, unlike formatHour12Padded.
	 */
	public String formatHour12(int hour12) {
		return (hour12 == 0 ? 12 : hour12) + "";
	}

	protected String formatMinute() {
		return padTwo(timeData.minute);
	}

	protected String formatSecond() {
		return padTwo(timeData.second);
	}

	public abstract String formatValue();

	public void setTimeData(DrawTarget timeData) {
		this.timeData = timeData;
	}

	/**
	 * For example, 5 gives "05"; numbers with three or more digits are not shortened.
	 */
	protected String padTwo(int h) {
		return String.format("%1$02d", h);
	}

	/**
	 * For example, 987 gives "0987".
	 */
	protected String padYear(int h) {
		return String.format("%1$04d", h);
	}

	/**
	 * A null weekDay throws NullPointerException at the switch.
	 */
	protected String formatWeekday() {
		String val = "";
		WeekDay pr = timeData.weekDay;
		switch (pr) {
		case MONDAY:
			val = "MON";
			break;
		case TUESDAY:
			val = "TUE";
			break;
		case WEDNESDAY:
			val = "WED";
			break;
		case THURSDAY:
			val = "THU";
			break;
		case FRIDAY:
			val = "FRI";
			break;
		case SATURDAY:
			val = "SAT";
			break;
		case SUNDAY:
			val = "SUN";
			break;
		}
		return val;
	}

	public DrawTarget getTimeData() {
		return timeData;
	}

	/**
	 * The cast truncates, so a level of 57.9 gives 57; -1 means no valid reading.
	 */
	protected int getWatchBatteryLevel() {
		SolarValues levels = timeData.state.batteryLevels;
		return levels.hasWatchLevel ? (int)(levels.watchLevel) : -1;
	}

	protected int getPhoneBatteryLevel() {
		SolarValues levels = timeData.state.batteryLevels;
		return levels.hasPhoneLevel ? (int)(levels.phoneLevel) : -1;
	}

	protected ExtraState getExtraState() {
		return timeData.state.extraState;
	}

	protected Weather getWeather() {
		return timeData.state.weather;
	}
}
