/*
 * Base client for wearable messaging. connect builds the client, creates a NodeMonitor and
 * registers the data listener, the message router and a node-change dispatcher. Node polling then
 * flips connected and calls MessageListener onConnected/onDisconnected, while incoming messages
 * pass through the router to every MessageListener. NodeMessenger sends over the same client and
 * reads node ids from fetchNodeIds. disconnect unregisters everything and drops the monitor.
 */
package net.talvezo.wear.messaging;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WearableClient {
    private static final String TAG = WearableClient.class.getSimpleName();
    /**
     * Null before connect and after disconnect or a connection loss. The connection callbacks
     * check it before use.
     */
    NodeMonitor nodeMonitor;
    private final com.google.android.gms.wearable.d dataListener = new DataEventListener(this);
    private final MessageRouter router = new MessageRouter();
    com.google.android.gms.common.api.k googleClient;
    /**
     * Set by NodeChangeDispatcher and cleared by the connection callbacks and disconnect; SendTask
     * reads it through isConnected.
     */
    boolean connected = false;
    private Context context;
    private NodeMessenger messenger;
    /**
     * Iterated by MessageDispatcher and NodeChangeDispatcher on each message or node change.
     */
    List listeners = new ArrayList();
    final NodeChangeListener nodeChangeDispatcher = new NodeChangeDispatcher(this);

    public WearableClient(Context context) {
        this.context = context;
        // Messages decoded by the router are passed to every MessageListener.
        this.router.setHandler(new MessageDispatcher(this));
    }

    /**
     * The dispatcher is added only when a monitor exists, so this must run after nodeMonitor is
     * created.
     */
    private void registerListeners() {
        com.google.android.gms.wearable.q.a.a(this.googleClient, this.dataListener);
        com.google.android.gms.wearable.q.b.a(this.googleClient, this.router.getWearableListener());
        if(this.nodeMonitor != null) {
            this.nodeMonitor.addListener(this.nodeChangeDispatcher);
        }

    }

    /**
     * Must run before nodeMonitor is cleared, or the dispatcher stays on the old monitor's list.
     */
    final void unregisterListeners() {
        com.google.android.gms.wearable.q.a.b(this.googleClient, this.dataListener);
        com.google.android.gms.wearable.q.b.b(this.googleClient, this.router.getWearableListener());
        if(this.nodeMonitor != null) {
            this.nodeMonitor.removeListener(this.nodeChangeDispatcher);
        }

    }

    /**
     * Returns the ids of the listed nodes, read with a() from each node.
     */
    final List fetchNodeIds() {
        ArrayList nodeIds = new ArrayList();
        com.google.android.gms.wearable.o result = (com.google.android.gms.wearable.o)com.google.android.gms.wearable.q.c.a(this.googleClient).b();
        // A null result or a null node list gives an empty list, which broadcast treats as no
        // nodes.
        if(result != null) {
            List nodes = result.b();
            if(nodes != null) {
                Iterator iterator = nodes.iterator();

                while(iterator.hasNext()) {
                    com.google.android.gms.wearable.m node = (com.google.android.gms.wearable.m)iterator.next();
                    nodeIds.add(node.a());
                }
            }
        }

        return nodeIds;
    }

    /**
     * Lazily creates one NodeMessenger that is shared by later calls.
     */
    public NodeMessenger getMessenger() {
        if(this.messenger == null) {
            this.messenger = new NodeMessenger(this);
        }

        return this.messenger;
    }

    public void addListener(MessageListener listener) {
        this.listeners.add(listener);
    }

    public boolean isConnected() {
        return this.connected;
    }

    /**
     * Builds and registers only while googleClient is null; disconnect leaves googleClient set.
     */
    public void connect() {
        if(this.googleClient == null) {
            this.googleClient = (new com.google.android.gms.common.api.l(this.context)).a(com.google.android.gms.wearable.q.g).a(new ConnectionCallbacks(this)).a(new ConnectionFailedListener(this)).b();
            // The monitor polls through the same client instance.
            if(this.nodeMonitor == null) {
                this.nodeMonitor = new NodeMonitor(this.googleClient);
            }

            // Registered before the client's b() call, so the dispatcher is on the monitor before
            // ConnectionCallbacks starts polling.
            this.registerListeners();
            this.googleClient.b();
        }

    }

    /**
     * Unregisters first while nodeMonitor is still set, so the dispatcher can be removed from it.
     */
    public void disconnect() {
        this.unregisterListeners();
        if(this.nodeMonitor != null) {
            this.nodeMonitor.clearListeners();
            this.nodeMonitor.stopPolling();
            this.nodeMonitor = null;
        }

        // Unlike the connection callbacks, this does not call onNoNodes, so MessageListeners get
        // no onDisconnected here.
        this.googleClient.c();
        this.connected = false;
    }
}
