/*
 * Sends one Intent over a QueuedIntentConnection once it connects, then closes the connection and
 * forwards the outcome to an optional listener.
 */
package net.talvezo.aw.any_notification;

import android.content.Context;
import android.content.Intent;

import net.talvezo.wear.intent_conn.QueuedIntentConnection;
import net.talvezo.wear.messaging.ResultListener;

/**
 * Carries one Intent to the other device once connected, reports the result, then disconnects.
 */
public class AnyNotificationSender implements ResultListener {

	private final QueuedIntentConnection connection;

	private ResultListener callback;

	public AnyNotificationSender(Context context) {
		connection = new QueuedIntentConnection(context);
		connection.setResultListener(this);
	}

	public void setCallback(ResultListener callback) {
		this.callback = callback;
	}

	public void send(Intent intent) {
		connection.sendWhenConnected(intent);
	}

	@Override
	public void onResult(boolean success, Object data) {
		// Disconnects on every result, success or not, before the listener hears of it.
		connection.disconnect();
		if (callback != null) {
			callback.onResult(success, data);
		}
	}
}
