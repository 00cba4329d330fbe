/*
 * Turns messaging-layer events into calls on the ConnectionListener held by a ListenerHolder.
 * Connect and disconnect events pass through as onConnected and onLost. A text message whose id is
 * one of two intent-conn paths has its value decoded into an Intent with the holder's codec, then
 * goes out with the matching DispatchMode. The listener is read from the holder at each event, so
 * it can be swapped or cleared between calls.
 */
package net.talvezo.wear.intent_conn;

import android.content.Intent;

import net.talvezo.wear.messaging.Message2;
import net.talvezo.wear.messaging.MessageListener;
import net.talvezo.wear.messaging.MessageType;
import net.talvezo.wear.messaging.TextMessage;

class HolderCallback implements MessageListener {


    final ListenerHolder holder;


    HolderCallback(ListenerHolder holder) {
        this.holder 	= holder;
    }



	@Override
	public void onConnected() {
		if (holder.listener != null) {
			holder.listener.onConnected();
		}
	}

	@Override
	public void onMessage(Message2 msg) {
		MessageType mt = msg.getType();
		// Non-text messages, and text messages with any other id, are dropped.
		if (MessageType.TEXT == mt) {
			TextMessage tmsg = (TextMessage) msg;

			String path = tmsg.getId();
			String serialized = (String) tmsg.getValue();

			if ("NET.TALVEZO.INTENT_CONN.SEND_BROADCAST".equals(path)) {
				// Decoding happens only when a listener is present, so with none set the payload
				// is never parsed.
				if (holder.listener != null) {
					Intent intent = holder.serializer.decode(serialized);
					holder.listener.onIntent(DispatchMode.BROADCAST, intent);
				}
			}else if("NET.TALVEZO.INTENT_CONN.START_ACTIVITY".equals(path)) {
				if (holder.listener != null) {
					Intent intent = holder.serializer.decode(serialized);
					holder.listener.onIntent(DispatchMode.START_ACTIVITY, intent);
				}
			}
		}
	}

	@Override
	public void onDisconnected() {
		if (holder.listener != null) {
			holder.listener.onLost();
		}
	}

}
