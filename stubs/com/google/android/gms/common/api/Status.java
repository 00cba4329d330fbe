/*
 * Stand-in for Google Play services' Status (obfuscated name as the project calls it), which can't be had:
 * part of a loop-back Wearable layer that joins the phone and watch halves in one process (see Wearable "q").
 */
package com.google.android.gms.common.api;

public class Status {
	private final boolean success;

	public Status(boolean success) {
		this.success = success;
	}

	/** Is success. */
	public boolean e() {
		return success;
	}
}
