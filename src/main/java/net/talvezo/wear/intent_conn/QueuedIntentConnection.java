/*
 * Connection that sends one intent after a fresh connect. Any live link is dropped first, then a
 * QueuedSend listener is installed and connect starts. The intent is sent when onConnected fires.
 */
package net.talvezo.wear.intent_conn;

import android.content.Context;
import android.content.Intent;

public class QueuedIntentConnection extends IntentConnection {

	private static final String TAG = QueuedIntentConnection.class
			.getSimpleName();

	public QueuedIntentConnection(Context context) {
		super(context);
	}



	public boolean sendWhenConnected(Intent intent) {
		boolean handled = true;

		if (isConnected()) {
			disconnect();
		}

		setListener(new QueuedSend(this, intent));
		connect();

		return handled;
	}

}
