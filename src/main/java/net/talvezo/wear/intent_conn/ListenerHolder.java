/*
 * Pairs a changeable ConnectionListener with one HolderCallback and one IntentCodec, so the
 * messaging layer keeps a fixed callback while its target changes.
 */
package net.talvezo.wear.intent_conn;

import net.talvezo.intent.IntentCodec;
import net.talvezo.wear.messaging.MessageListener;

public class ListenerHolder {
	
	final IntentCodec serializer;
	
	public ListenerHolder(){
		this.serializer = new IntentCodec();
	}

	public MessageListener getCallback() {
		return callback;
	}

	public void setListener(ConnectionListener l) {
		this.listener = l;
	}

	MessageListener callback = new HolderCallback(this);
	
	ConnectionListener listener;


}
