/*
 * Callbacks a WearableClient user registers for connection changes and messages.
 */
package net.talvezo.wear.messaging;

public interface MessageListener {
    void onConnected();
    void onDisconnected();
    void onMessage(Message2 message);
}
