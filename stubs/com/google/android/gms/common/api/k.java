/*
 * Stand-in for Google Play services' GoogleApiClient (obfuscated name as the project calls it), which can't be had:
 * part of a loop-back Wearable layer that joins the phone and watch halves in one process (see Wearable "q").
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class k {
	private final Context context;
	private final List<m> callbacks;
	private volatile boolean connected;

	k(Context context, List<m> callbacks) {
		this.context = context;
		this.callbacks = callbacks;
	}

	public Context getContext() {
		return context;
	}

	public boolean isConnected() {
		return connected;
	}

	/** Connects: the Wearable layer is on this device, so it always succeeds. */
	public void b() {
		new Handler(Looper.getMainLooper()).post(() -> {
			connected = true;
			for (m callback : callbacks) {
				callback.a((android.os.Bundle) null);
			}
		});
	}

	/** Disconnects. */
	public void c() {
		connected = false;
	}
}
