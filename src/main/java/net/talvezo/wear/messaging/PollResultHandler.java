/*
 * Receives each poll's node count and notifies the monitor's listeners only on transitions. Zero
 * to some, or a first poll with nodes, calls onNodes. Some to zero, or a first poll with none,
 * calls onNoNodes. Then it stores the count.
 */
package net.talvezo.wear.messaging;

import java.util.Iterator;
import java.util.List;

class PollResultHandler implements NodesListener {
    final PollTask task;

    PollResultHandler(PollTask task) {
        this.task = task;
    }

    @Override
    public void onNodesChanged(int nodeCount, List nodes) {
        // Cleared first, so the next timer tick may issue a new request.
        this.task.polling = false;
        // Integer.MIN_VALUE is the marker set by startPolling and the field's initializer.
        boolean firstPoll = this.task.monitor.lastNodeCount == Integer.MIN_VALUE;
        if(nodeCount > 0) {
            // For example, 0 then 2 notifies, but 2 then 3 does not, because the count only
            // changed within the nonzero range.
            if(this.task.monitor.lastNodeCount == 0 || firstPoll) {
                Iterator iterator = this.task.monitor.listeners.iterator();

                while(iterator.hasNext()) {
                    NodeChangeListener listener = (NodeChangeListener)iterator.next();
                    listener.onNodes(nodes);
                }
            }
        } else if(nodeCount == 0 && (this.task.monitor.lastNodeCount > 0 || firstPoll)) {
            Iterator iterator = this.task.monitor.listeners.iterator();

            while(iterator.hasNext()) {
                NodeChangeListener listener = (NodeChangeListener)iterator.next();
                listener.onNoNodes();
            }
        }

        // Stored after notifying, so the next poll compares against this one.
        this.task.monitor.lastNodeCount = nodeCount;
    }
}
