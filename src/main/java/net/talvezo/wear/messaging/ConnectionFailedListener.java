/*
 * Failure listener passed in WearableClient.connect. It unregisters the client's listeners, marks
 * the client disconnected and tears down any node monitor, reporting no nodes.
 */
package net.talvezo.wear.messaging;

class ConnectionFailedListener implements com.google.android.gms.common.api.n {
    final WearableClient client;

    ConnectionFailedListener(WearableClient client) {
        this.client = client;
    }

    @Override
    public void a(com.google.android.gms.common.a_2 result) {
        // Runs while nodeMonitor is still set, so unregisterListeners can also remove the
        // dispatcher from the monitor.
        this.client.unregisterListeners();
        this.client.connected = false;
        if(this.client.nodeMonitor != null) {
            this.client.nodeMonitor.clearListeners();
            this.client.nodeMonitor.stopPolling();
            this.client.nodeMonitor = null;
            this.client.nodeChangeDispatcher.onNoNodes();
        }

    }
}
