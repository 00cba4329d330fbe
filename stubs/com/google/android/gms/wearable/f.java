/*
 * Stand-in for Google Play services' DataEventBuffer (obfuscated name as the project calls it), which can't be had:
 * part of a loop-back Wearable layer that joins the phone and watch halves in one process (see Wearable "q").
 */
package com.google.android.gms.wearable;

public interface f extends Iterable<e> {
	/** Releases the buffer. */
	void c();
}
