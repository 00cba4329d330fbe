/*
 * Connection callbacks passed in WearableClient.connect. a(int) marks the client disconnected and,
 * when a node monitor exists, tears it down and reports no nodes. a(Bundle) starts node polling
 * when a monitor exists.
 */
package net.talvezo.wear.messaging;

import android.os.Bundle;

class ConnectionCallbacks implements com.google.android.gms.common.api.m {
    final WearableClient client;

    ConnectionCallbacks(WearableClient client) {
        this.client = client;
    }

    @Override
    public void a(int cause) {
        this.client.connected = false;
        if(this.client.nodeMonitor != null) {
            // Clearing listeners before stopping the poll means a late poll result finds no
            // listeners to notify.
            this.client.nodeMonitor.clearListeners();
            this.client.nodeMonitor.stopPolling();
            this.client.nodeMonitor = null;
            // Listeners are told about the disconnect only inside this branch, that is, only when
            // a monitor existed.
            this.client.nodeChangeDispatcher.onNoNodes();
        }

    }

    @Override
    public void a(Bundle connectionHint) {
        // Polling resets the monitor's last count, so the first poll after this always notifies
        // listeners.
        if(this.client.nodeMonitor != null) {
            this.client.nodeMonitor.startPolling();
        }

    }
}
