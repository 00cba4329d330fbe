/*
 * Stand-in for Google Play services' ConnectionResult (obfuscated name as the project calls it), which can't be had:
 * part of a loop-back Wearable layer that joins the phone and watch halves in one process (see Wearable "q").
 */
package com.google.android.gms.common;

public class a_2 {
	public final int code;

	public a_2(int code) {
		this.code = code;
	}
}
