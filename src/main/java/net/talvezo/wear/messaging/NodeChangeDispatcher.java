/*
 * Bridges NodeMonitor's node changes to WearableClient. onNodes sets connected to true and calls
 * onConnected on every MessageListener; onNoNodes sets connected to false and calls
 * onDisconnected.
 */
package net.talvezo.wear.messaging;

import java.util.Iterator;
import java.util.List;

class NodeChangeDispatcher implements NodeChangeListener {
    final WearableClient client;

    NodeChangeDispatcher(WearableClient client) {
        this.client = client;
    }

    @Override
    public void onNoNodes() {
        // This flag is what SendTask checks through isConnected before sending.
        this.client.connected = false;
        Iterator iterator = this.client.listeners.iterator();

        while(iterator.hasNext()) {
            MessageListener listener = (MessageListener)iterator.next();
            listener.onDisconnected();
        }

    }

    @Override
    public void onNodes(List nodes) {
        this.client.connected = true;
        Iterator iterator = this.client.listeners.iterator();

        while(iterator.hasNext()) {
            MessageListener listener = (MessageListener)iterator.next();
            listener.onConnected();
        }

    }
}
