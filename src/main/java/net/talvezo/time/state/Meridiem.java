package net.talvezo.time.state;

/**
 * Derived from Calendar.AM_PM, where 0 is AM.
 */
public enum Meridiem {

	/**
	 * The time of the day before noon.
	 */
	AM,

	/**
	 * The time of the day after noon.
	 */
	PM
}
