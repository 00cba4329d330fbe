/*
 * Sink that MessageRouter passes each decoded incoming message to.
 */
package net.talvezo.wear.messaging;

interface MessageHandler {
    void onMessage(Message2 message);
}
