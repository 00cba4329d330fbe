/*
 * Stand-in for Google Play services' NodeApi.GetConnectedNodesResult (obfuscated name as the project calls it), which can't be had:
 * part of a loop-back Wearable layer that joins the phone and watch halves in one process (see Wearable "q").
 */
package com.google.android.gms.wearable;

import java.util.List;

public class o implements com.google.android.gms.common.api.r {
	private final List<m> nodes;

	o(List<m> nodes) {
		this.nodes = nodes;
	}

	public List<m> b() {
		return nodes;
	}
}
