/*
 * Reports one node's send result to its broadcast: a failure clears the shared flag, and every
 * result counts the latch down once.
 */
package net.talvezo.wear.messaging;

class BroadcastCallback implements ResultListener {
    final BroadcastTask task;

    BroadcastCallback(BroadcastTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean success, Object result) {
        if(!success) {
            this.task.flag.success = false;
        }

        // Counted down on success and failure alike, so the waiting broadcast is released once
        // every node has answered.
        this.task.latch.countDown();
    }
}
