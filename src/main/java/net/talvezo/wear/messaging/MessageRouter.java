/*
 * Pairs one MessageReceiver with a handler that can be replaced. The receiver reads handler on
 * each event, so a handler set later still takes effect.
 */
package net.talvezo.wear.messaging;

public class MessageRouter {
    private final com.google.android.gms.wearable.j wearableListener = new MessageReceiver(this);
    MessageHandler handler;

    public com.google.android.gms.wearable.j getWearableListener() {
        return this.wearableListener;
    }

    void setHandler(MessageHandler handler) {
        this.handler = handler;
    }
}
