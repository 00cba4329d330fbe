/*
 * Stand-in for Google Play services' WearableListenerService (obfuscated name as the project calls it), which can't be had:
 * part of a loop-back Wearable layer that joins the phone and watch halves in one process (see Wearable "q").
 */
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public abstract class u extends Service {
	private final IBinder binder = new Binder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/** Binds the service the way the Wearable layer does: attached to the app's context, then created. */
	final void bindTo(Context base) {
		attachBaseContext(base);
		// Nothing here ever calls onDestroy, unlike the system, which destroys a bound service
		// when it is unbound.
		onCreate();
	}

	/** Data changed. */
	public void a(f events) {
	}

	/** Message received. */
	public void a(l event) {
	}

	/** Peer connected. */
	public void a(m node) {
	}

	/** Peer disconnected. */
	public void b(m node) {
	}
}
