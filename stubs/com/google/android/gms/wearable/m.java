/*
 * Stand-in for Google Play services' Node (obfuscated name as the project calls it), which can't be had:
 * part of a loop-back Wearable layer that joins the phone and watch halves in one process (see Wearable "q").
 */
package com.google.android.gms.wearable;

public class m {
	private final String id;

	m(String id) {
		this.id = id;
	}

	public String a() {
		return id;
	}
}
