/*
 * Handler used by WearableClient's router: it hands each incoming message to every registered
 * MessageListener in registration order.
 */
package net.talvezo.wear.messaging;

import java.util.Iterator;

class MessageDispatcher implements MessageHandler {
    final WearableClient client;

    MessageDispatcher(WearableClient client) {
        this.client = client;
    }

    @Override
    public void onMessage(Message2 message) {
        Iterator iterator = this.client.listeners.iterator();

        while(iterator.hasNext()) {
            MessageListener listener = (MessageListener)iterator.next();
            listener.onMessage(message);
        }

    }
}
