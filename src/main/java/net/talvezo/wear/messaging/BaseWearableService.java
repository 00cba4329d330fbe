/*
 * Abstract service base whose incoming events from a(l) pass through its own MessageRouter to a
 * MessageReceiver, which decodes text and bitmap payloads into messages. onCreate installs this
 * service as the router's handler, so decoded messages reach the subclass's onMessage. The other
 * overridden callbacks only call the superclass.
 */
package net.talvezo.wear.messaging;

import android.content.Intent;

public abstract class BaseWearableService extends com.google.android.gms.wearable.u implements MessageHandler {
    private static final String TAG = BaseWearableService.class.getSimpleName();
    private final MessageRouter router = new MessageRouter();

    @Override
    public void a(com.google.android.gms.wearable.f events) {
        super.a(events);
    }

    @Override
    public void a(com.google.android.gms.wearable.l event) {
        super.a(event);
        // Forwarded after the superclass has handled the event; if onCreate has not run yet, the
        // router has no handler and MessageReceiver drops the message.
        this.router.getWearableListener().a(event);
    }

    @Override
    public void a(com.google.android.gms.wearable.m node) {
        super.a(node);
    }

    @Override
    public void b(com.google.android.gms.wearable.m node) {
        super.b(node);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, router.handler is null and incoming messages are dropped.
        this.router.setHandler(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
