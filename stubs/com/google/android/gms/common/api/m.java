/*
 * Stand-in for Google Play services' GoogleApiClient.ConnectionCallbacks (obfuscated name as the project calls it), which can't be had:
 * part of a loop-back Wearable layer that joins the phone and watch halves in one process (see Wearable "q").
 */
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface m {
	/** Connection suspended. */
	void a(int cause);

	/** Connected. */
	void a(Bundle connectionHint);
}
