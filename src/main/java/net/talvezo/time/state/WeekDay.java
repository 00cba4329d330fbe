/*
 * Days of the week. Each holds an abbreviation, an English name, short and long alternative
 * labels, and a numeric index. The indexes run from 1 for MONDAY to 6 for SATURDAY and differ from
 * ordinal(), which is 0 for MONDAY and 6 for SUNDAY.
 */
package net.talvezo.time.state;

public enum WeekDay {

	MONDAY(
			"Mon",
			"Monday",
			"\u6708", // moon
			"\u6708\u66dc\u65e5",
			1
	),

	TUESDAY(
			"Tue",
			"Tuesday",
			"\u706b", // fire
			"\u706b\u66dc\u65e5",
			2
	),

	WEDNESDAY(
			"Wed",
			"Wednesday",
			"\u6c34", // water
			"\u6c34\u66dc\u65e5",
			3
	),

	THURSDAY(
			"Thu",
			"Thursday",
			"\u6728", // tree
			"\u6728\u66dc\u65e5",
			4
	),

	FRIDAY(
			"Fri",
			"Friday",
			"\u91d1", // metal
			"\u91d1\u66dc\u65e5",
			5
	),

	SATURDAY(
			"Sat",
			"Saturday",
			"\u571f", // earth
			"\u571f\u66dc\u65e5",
			6
	),

	/**
	 * Sunday, with index&#0160;=&#0160;0.
	 */
	SUNDAY(
			"Sun",
			"Sunday",
			"\u65e5", // sun
			"\u65e5\u66dc\u65e5",
			0
	);

	private final int index;
	private String abbreviation;
	private String englishName;
	private String kanjiLong;
	private String kanjiShort;

	/**
	 * The arguments take kanjiShort before kanjiLong, the reverse of the order the fields are
	 * declared in.
	 */
	WeekDay(String abbreviation, String englishName, String kanjiShort, String kanjiLong, int index) {
		this.abbreviation = abbreviation;
		this.englishName = englishName;
		this.kanjiShort = kanjiShort;
		this.kanjiLong = kanjiLong;
		this.index = index;
	}

}
