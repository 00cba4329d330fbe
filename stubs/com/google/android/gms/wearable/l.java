/*
 * Stand-in for Google Play services' MessageEvent (obfuscated name as the project calls it), which can't be had:
 * part of a loop-back Wearable layer that joins the phone and watch halves in one process (see Wearable "q").
 */
package com.google.android.gms.wearable;

public class l {
	private final String path;
	private final byte[] data;
	private final String sourceNodeId;

	l(String path, byte[] data, String sourceNodeId) {
		this.path = path;
		this.data = data;
		this.sourceNodeId = sourceNodeId;
	}

	public String a() {
		return path;
	}

	public byte[] b() {
		return data;
	}

	public String c() {
		return sourceNodeId;
	}
}
