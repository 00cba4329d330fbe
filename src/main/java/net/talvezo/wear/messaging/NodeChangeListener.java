/*
 * Notified by the node poll when nodes go from none to some, or from some to none.
 */
package net.talvezo.wear.messaging;

import java.util.List;

public interface NodeChangeListener {
    void onNodes(List nodes);

    void onNoNodes();
}
