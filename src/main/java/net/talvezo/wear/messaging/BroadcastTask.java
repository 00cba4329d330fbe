/*
 * Runnable that sends a broadcast payload to one node on its own thread. The flag and latch are
 * shared by all tasks of the same broadcast, so NodeMessenger.broadcast can wait for every node
 * and combine their results.
 */
package net.talvezo.wear.messaging;

import java.util.concurrent.CountDownLatch;

class BroadcastTask implements Runnable {
    final NodeMessenger messenger;
    final SuccessFlag flag;
    final String nodeId;
    final String path;
    final byte[] data;
    final CountDownLatch latch;

    BroadcastTask(NodeMessenger messenger, String nodeId, String path, byte[] data, SuccessFlag flag, CountDownLatch latch) {
        this.messenger = messenger;
        this.nodeId = nodeId;
        this.path = path;
        this.data = data;
        this.flag = flag;
        this.latch = latch;
    }

    @Override
    public void run() {
        // The BroadcastCallback links this node's result back to the shared flag and latch.
        this.messenger.sendToNode(this.nodeId, this.path, this.data, new BroadcastCallback(this));
    }
}
