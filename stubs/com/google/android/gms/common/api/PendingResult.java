/*
 * Stand-in for Google Play services' PendingResult (obfuscated name as the project calls it), which can't be had:
 * part of a loop-back Wearable layer that joins the phone and watch halves in one process (see Wearable "q").
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/** A result that is already known; callbacks run on the main looper. */
public class PendingResult {
	private final r result;

	public PendingResult(r result) {
		this.result = result;
	}

	/** Sets the result callback. */
	public void a(final s callback) {
		// Goes to the main looper; Play services delivers on the looper the client was built with,
		// which is the main looper unless the builder was given another.
		new Handler(Looper.getMainLooper()).post(() -> callback.a(result));
	}

	/** Awaits the result. */
	public r b() {
		// Returns at once, even on the main thread, where Play services' await throws.
		return result;
	}
}
