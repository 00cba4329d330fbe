package net.talvezo.time.state;

import java.util.Calendar;

/**
 * The time values of one frame, refilled in place by WatchTimeSource.update, with the data
 * computed alongside them in state.
 */
public class DrawTarget {
	public WatchTimeSource source;
	public String timezoneId;
	public int year;
	public int month;
	public int monthDay;
	public int hour;
	public int hour12;
	public int minute;
	public int second;
	public Meridiem meridiem;
	public WeekDay weekDay;
	public Calendar calendar;
	/**
	 * Final: one TimeState lives as long as the target and is refilled, never replaced.
	 */
	public final TimeState state = new TimeState();
}
