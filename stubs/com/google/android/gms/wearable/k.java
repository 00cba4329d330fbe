/*
 * Stand-in for Google Play services' MessageApi.SendMessageResult (obfuscated name as the project calls it), which can't be had:
 * part of a loop-back Wearable layer that joins the phone and watch halves in one process (see Wearable "q").
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Status;

public class k implements com.google.android.gms.common.api.r {
	private final Status status;

	k(Status status) {
		this.status = status;
	}

	public Status a() {
		return status;
	}
}
