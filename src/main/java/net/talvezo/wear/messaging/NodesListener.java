/*
 * Receives one node-list answer: its size and the list itself.
 */
package net.talvezo.wear.messaging;

import java.util.List;

interface NodesListener {
    void onNodesChanged(int nodeCount, List nodes);
}
