/*
 * Watches how many nodes are reachable by polling every second on a RepeatingTimer. Each tick asks
 * for the node list, and PollResultHandler compares the count with lastNodeCount to notify
 * NodeChangeListeners on transitions. startPolling must run before any notification arrives, and
 * stopPolling shuts the timer down.
 */
package net.talvezo.wear.messaging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NodeMonitor {
    private static final String TAG = NodeMonitor.class.getSimpleName();
    private RepeatingTimer poller;
    private final boolean enabled = true;
    /**
     * A copy-on-write list, so iterating it during notification tolerates concurrent adds and
     * removes.
     */
    final List listeners = new CopyOnWriteArrayList();
    /**
     * Integer.MIN_VALUE marks that no poll has completed yet, so the next result always notifies.
     */
    volatile int lastNodeCount = Integer.MIN_VALUE;
    private com.google.android.gms.common.api.k client;

    public NodeMonitor(com.google.android.gms.common.api.k client) {
        this.client = client;
    }

    void requestNodes(NodesListener listener) {
        try {
            // An exception here is only printed. The pending flag in PollTask then stays set, and
            // later ticks skip requesting.
            com.google.android.gms.wearable.q.c.a(client).a(new NodesResultCallback(this, listener));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void clearListeners() {
        listeners.clear();
    }

    public void addListener(NodeChangeListener listener) {
        listeners.add(listener);
    }

    public void startPolling() {
        // Reset on each start, so listeners learn the current state after a restart.
        this.lastNodeCount = Integer.MIN_VALUE;
        if(poller == null) {
            // maxRuns of -1 never equals the run count, which starts at 1, so the timer repeats
            // every 1000 ms until shut down.
            poller = new RepeatingTimer(new PollTask(this), -1, 1000L);
            poller.start();
        }

    }

    public void removeListener(NodeChangeListener listener) {
        // A listener that is not present leaves the list unchanged.
        if(listeners.contains(listener)) {
            listeners.remove(listener);
        }

    }

    public void stopPolling() {
        if(poller != null) {
            poller.shutdown();
            poller = null;
        }

    }

}
