/*
 * Stand-in for Google Play services' MessageApi.MessageListener (obfuscated name as the project calls it), which can't be had:
 * part of a loop-back Wearable layer that joins the phone and watch halves in one process (see Wearable "q").
 */
package com.google.android.gms.wearable;

public interface j {
	void a(l event);
}
