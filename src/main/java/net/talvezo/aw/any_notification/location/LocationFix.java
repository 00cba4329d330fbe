package net.talvezo.aw.any_notification.location;

/**
 * One location of the phone; fake when it was given in place of the device's fixes.
 */
class LocationFix {
	/**
	 * Decimal degrees. fake defaults to false, and the updater's own fixes leave it false.
	 */
	double latitude;
	double longitude;
	boolean fake = false;
}
