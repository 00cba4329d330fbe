/*
 * Holds only a private log tag string taken from the class name.
 */
package net.talvezo.aw.gps.model;

public class GpsLogTag {

	private static final String TAG  = GpsLogTag.class.getSimpleName();
	
}
