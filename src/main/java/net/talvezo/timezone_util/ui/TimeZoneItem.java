package net.talvezo.timezone_util.ui;

/** One row of the time zone picker: the zone's name and its short name. */
public class TimeZoneItem {
	public final String name;
	public final String shortName;

	public TimeZoneItem(String name, String shortName) {
		this.name = name;
		this.shortName = shortName;
	}
}
