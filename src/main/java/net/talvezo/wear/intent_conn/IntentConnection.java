/*
 * Sending side of the intent link. Intents are encoded to strings with IntentCodec and sent as
 * text messages over a MessageSender, under the two path ids that HolderCallback maps to broadcast
 * or activity start. Events from the sender go to a ListenerHolder's fixed callback, so
 * setListener can change the receiver at any time. Send results reach an optional ResultListener
 * through ResultCallback. connect has to run before send or startActivity, because the client is
 * created there.
 */
package net.talvezo.wear.intent_conn;

import android.content.Context;
import android.content.Intent;

import net.talvezo.intent.IntentCodec;
import net.talvezo.wear.messaging.MessageSender;
import net.talvezo.wear.messaging.ResultListener;

public class IntentConnection {

	private static final String TAG = IntentConnection.class.getSimpleName();

	private Context context;

	private MessageSender client;

	private final IntentCodec serializer = new IntentCodec();

	private final ListenerHolder listenerHolder;

	/**
	 * Package-visible so ResultCallback can read it when a result arrives; null means results are
	 * dropped.
	 */
	ResultListener resultListener;

	public IntentConnection(Context context) {
		super();

		this.listenerHolder = new ListenerHolder();

		this.context = context;

	}

	public void connect() {
		// Repeated connect calls reuse the existing client; after disconnect a new sender is made
		// and the holder callback registered again.
		if (client == null) {
			client = new MessageSender(context);

			client.addListener(listenerHolder.getCallback());

			client.connect();
		}
	}

	public void send(Intent intent) {
		String serialized = serializer.encode(intent);

		client.sendText("NET.TALVEZO.INTENT_CONN.SEND_BROADCAST", 
				serialized, new ResultCallback(this));
	}

	/** Asks the other side to start the activity of intent (IntentConnService's START_ACTIVITY). */
	public void startActivity(Intent intent) {
		client.sendText("NET.TALVEZO.INTENT_CONN.START_ACTIVITY",
				serializer.encode(intent), new ResultCallback(this));
	}

	public void setResultListener(ResultListener l) {
		this.resultListener = l;
	}

	public void setListener(ConnectionListener l) {
		this.listenerHolder.setListener(l);
	}

	public boolean isConnected() {
		return client != null ? client.isConnected() : false;
	}

	public void disconnect() {
		if (client != null) {
			client.disconnect();
			// Clearing the client makes isConnected return false and lets connect build a new
			// sender.
			client = null;
		}
	}

}
