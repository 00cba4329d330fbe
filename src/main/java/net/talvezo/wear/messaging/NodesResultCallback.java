/*
 * Result callback for a node-list request. It reads the node list from the result and passes its
 * size and contents to the NodesListener it was built with.
 */
package net.talvezo.wear.messaging;

import java.util.List;

class NodesResultCallback implements com.google.android.gms.common.api.s {
    final NodeMonitor monitor;
    final NodesListener handler;

    NodesResultCallback(NodeMonitor monitor, NodesListener handler) {
        this.monitor = monitor;
        this.handler = handler;
    }

    @Override
    public void a(com.google.android.gms.common.api.r result) {
        // The result is cast, so any other result type throws ClassCastException.
        this.handleNodes((com.google.android.gms.wearable.o) result);
    }

    public void handleNodes(com.google.android.gms.wearable.o result) {
        List nodes = result.b();
        int count = nodes.size();

        for(int index = 0; index < count; ++index) {
            com.google.android.gms.wearable.m node = (com.google.android.gms.wearable.m)result.b().get(index);
        }

        // With no handler, the result is dropped.
        if(this.handler != null) {
            this.handler.onNodesChanged(count, nodes);
        }

    }
}
