/*
 * Stand-in for Google Play services' GoogleApiClient.Builder (obfuscated name as the project calls it), which can't be had:
 * part of a loop-back Wearable layer that joins the phone and watch halves in one process (see Wearable "q").
 */
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class l {
	private final Context context;
	private final List<m> callbacks = new ArrayList<>();

	public l(Context context) {
		this.context = context;
	}

	/** Adds an Api. */
	public l a(Api api) {
		// The Api is ignored, so this build works with none added; Play services' build throws
		// when no Api was added.
		return this;
	}

	/** Adds connection callbacks. */
	public l a(m callbacks) {
		this.callbacks.add(callbacks);
		return this;
	}

	/** Adds a connection-failed listener: connecting here never fails. */
	public l a(n listener) {
		return this;
	}

	/** Builds the client. */
	public k b() {
		return new k(context, callbacks);
	}
}
