/*
 * Stand-in for Google Play services' DataEvent (obfuscated name as the project calls it), which can't be had:
 * part of a loop-back Wearable layer that joins the phone and watch halves in one process (see Wearable "q").
 */
package com.google.android.gms.wearable;

public interface e {
	/** The data item. */
	g b();

	/** The type: 1 changed, 2 deleted. */
	int c();
}
