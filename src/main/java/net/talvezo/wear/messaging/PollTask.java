package net.talvezo.wear.messaging;

/**
 * Runs once per timer tick and keeps at most one node request in flight.
 */
class PollTask implements Runnable {
    final NodeMonitor monitor;
    volatile boolean polling;

    PollTask(NodeMonitor monitor) {
        this.monitor = monitor;
        this.polling = false;
    }

    @Override
    public void run() {
        // Skip this tick while the previous node request is still pending
        if(!this.polling) {
            this.polling = true;
            this.monitor.requestNodes(new PollResultHandler(this));
        }

    }
}
