/*
 * Sends payloads to nodes. sendToNode sends to one node and reports its result asynchronously.
 * broadcast sends to every node in parallel, one BroadcastTask thread per node, and blocks until
 * all have answered before reporting a single combined result.
 */
package net.talvezo.wear.messaging;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class NodeMessenger {
    final WearableClient client;

    public NodeMessenger(WearableClient client) {
        this.client = client;
    }

    public void sendToNode(String nodeId, String path, byte[] data, ResultListener callback) {
        // A null payload is sent as an empty array.
        byte[] payload = data != null?data:new byte[0];
        com.google.android.gms.wearable.q.b.a(this.client.googleClient, nodeId, path, payload).a(new SendResultCallback(this, callback));
    }

    public void broadcast(String path, byte[] data, ResultListener callback) {
        List nodeIds = this.client.fetchNodeIds();
        // No nodes with a callback reports success at once. No nodes and no callback falls
        // through: a latch of zero returns immediately and nothing is reported.
        if(nodeIds.size() == 0 && callback != null) {
            callback.onResult(true, null);
            return;
        }

        SuccessFlag flag = new SuccessFlag(this);
        // One count per node: with 3 nodes, three results are needed before await returns.
        CountDownLatch latch = new CountDownLatch(nodeIds.size());

        String nodeId;
        // The update clause starts each node's thread after the body has read that node's id.
        for(Iterator iterator = nodeIds.iterator(); iterator.hasNext(); (new Thread(new BroadcastTask(this, nodeId, path, data, flag, latch))).start()) {
            nodeId = (String)iterator.next();
        }

        try {
            // If interrupted, the wait ends early and the flag is reported as it stands.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if(callback != null) {
            // True only if no node reported a failure.
            callback.onResult(flag.success, null);
        }

    }
}
