/*
 * Stand-in for Google Play services' GoogleApiClient.OnConnectionFailedListener (obfuscated name as the project calls it), which can't be had:
 * part of a loop-back Wearable layer that joins the phone and watch halves in one process (see Wearable "q").
 */
package com.google.android.gms.common.api;

public interface n {
	void a(com.google.android.gms.common.a_2 result);
}
