/*
 * Front end over an IntentConnection created on demand. connect builds and starts the connection
 * on first use and otherwise only rebinds the listener. sendIntent and startActivity forward an
 * intent only while connected and return whether they did. disconnect tears the connection down,
 * so the next connect builds a new one.
 */
package net.talvezo.wear.intent_conn;

import android.content.Context;
import android.content.Intent;

public class IntentConnHelper {

	private static final String TAG = IntentConnHelper.class.getSimpleName();

	private Context context;

	private IntentConnection connection;

	/**
	 * Starts as a no-op listener, and disconnect sets it to null.
	 */
	private ConnectionListener listener = new EmptyListener(this);

	public IntentConnHelper(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void setListener(ConnectionListener l) {
		this.listener = l;
	}

	public boolean sendIntent(Intent intent) {
		boolean sent = false;

		if (connection != null && connection.isConnected()) {
			connection.send(intent);
			sent = true;
		}

		return sent;
	}

	public boolean startActivity(Intent intent) {
		if (!isConnected()) {
			return false;
		}
		connection.startActivity(intent);
		return true;
	}

	public void disconnect() {
		if (connection != null) {
			connection.disconnect();
			connection = null;

			// After this a later connect has to supply the listener again.
			setListener(null);
		}
	}

	public void connect(ConnectionListener l) {
		setListener(l);

		if (connection == null) {
			connection = new IntentConnection(getContext());

			connection.setListener(this.listener);

			connection.connect();
		} else {
			// An existing connection is not reconnected; only its listener changes.
			connection.setListener(this.listener);
		}
	}

	public boolean isConnected() {
		return connection != null ? connection.isConnected() : false;
	}

}
