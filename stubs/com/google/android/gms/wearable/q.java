/*
 * Stand-in for Google Play services' Wearable (obfuscated name as the project calls it), which can't be
 * had. The phone and watch halves run in one process, so this layer loops back: a connected client sees
 * one peer node while the peer is reachable, and a message sent to that node reaches the MessageApi
 * listeners and the app's WearableListenerService (declared with BIND_LISTENER) on the main looper.
 */
package com.google.android.gms.wearable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class q {
	public static final String PEER_NODE_ID = "peer";
	public static final Api g = new Api("Wearable.API");
	public static final DataApi a = new DataApi();
	public static final MessageApi b = new MessageApi();
	public static final NodeApi c = new NodeApi();

	private static volatile boolean peerReachable = true;
	private static final Map<j, Context> messageListeners = new ConcurrentHashMap<>();
	private static u service;

	/** The switch only a test or the start turns, to take the peer out of reach or back. */
	public static void setPeerReachable(boolean reachable) {
		peerReachable = reachable;
	}

	static boolean reaches(com.google.android.gms.common.api.k client) {
		return peerReachable && client.isConnected();
	}

	/** The app's listener service, created once for the app and kept, like a bound service. */
	static synchronized u service(Context context) {
		if (service == null || service.getBaseContext() != context.getApplicationContext()) {
			Intent intent = new Intent("com.google.android.gms.wearable.BIND_LISTENER").setPackage(context.getPackageName());
			List<ResolveInfo> found = context.getPackageManager().queryIntentServices(intent, 0);
			if (found.isEmpty()) {
				return null;
			}
			try {
				service = (u) Class.forName(found.get(0).serviceInfo.name).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException ex) {
				throw new IllegalStateException(ex);
			}
			service.bindTo(context.getApplicationContext());
		}
		return service;
	}

	private static PendingResult done() {
		return new PendingResult(new k(new Status(true)));
	}

	public static class DataApi {
		private final List<d> listeners = new CopyOnWriteArrayList<>();

		/** Adds a data listener. */
		public PendingResult a(com.google.android.gms.common.api.k client, d listener) {
			// Listeners kept here are never called, as this layer has no data items; Play services
			// delivers data changes to them.
			listeners.add(listener);
			return done();
		}

		/** Removes a data listener. */
		public PendingResult b(com.google.android.gms.common.api.k client, d listener) {
			listeners.remove(listener);
			return done();
		}
	}

	public static class MessageApi {
		/** Sends a message to a node; it is delivered only to the reachable peer. */
		public PendingResult a(final com.google.android.gms.common.api.k client, String nodeId, String path, byte[] data) {
			boolean delivered = reaches(client) && PEER_NODE_ID.equals(nodeId);
			if (delivered) {
				final l event = new l(path, data, PEER_NODE_ID);
				final Context app = client.getContext().getApplicationContext();
				new Handler(Looper.getMainLooper()).post(() -> {
					for (Map.Entry<j, Context> listener : messageListeners.entrySet()) {
						if (listener.getValue() == app) {
							listener.getKey().a(event);
						}
					}
					// This runs on the main looper; Play services calls WearableListenerService
					// methods on a background thread.
					u target = service(client.getContext());
					if (target != null) {
						target.a(event);
					}
				});
			}
			return new PendingResult(new k(new Status(delivered)));
		}

		/** Adds a message listener. */
		public PendingResult a(com.google.android.gms.common.api.k client, j listener) {
			messageListeners.put(listener, client.getContext().getApplicationContext());
			return done();
		}

		/** Removes a message listener. */
		public PendingResult b(com.google.android.gms.common.api.k client, j listener) {
			messageListeners.remove(listener);
			return done();
		}
	}

	public static class NodeApi {
		/** The connected nodes: the peer while it is reachable. */
		public PendingResult a(com.google.android.gms.common.api.k client) {
			List<m> nodes = reaches(client) ? Collections.singletonList(new m(PEER_NODE_ID)) : new ArrayList<>();
			return new PendingResult(new o(nodes));
		}
	}
}
