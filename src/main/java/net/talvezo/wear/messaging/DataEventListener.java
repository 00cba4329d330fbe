/*
 * Data listener registered by WearableClient. It copies the incoming batch into a list, calls c()
 * on the batch and then walks the copied events, branching on each event's c() value of 1 or 2.
 */
package net.talvezo.wear.messaging;

import java.util.Iterator;
import java.util.List;

class DataEventListener implements com.google.android.gms.wearable.d {
    final WearableClient client;

    DataEventListener(WearableClient client) {
        this.client = client;
    }

    @Override
    public void a(com.google.android.gms.wearable.f events) {
        // Copy the events so the buffer can be released before iterating
        List frozenEvents = com.google.android.gms.common.data.f.a(events);
        events.c();
        Iterator iterator = frozenEvents.iterator();

        while(iterator.hasNext()) {
            com.google.android.gms.wearable.e event = (com.google.android.gms.wearable.e)iterator.next();
            // Events are read from the copied list, so they stay available after the batch's c()
            // call.
            if(event.c() == 1) {
                com.google.android.gms.wearable.g item = event.b();
                item.d();
                item.c();
                item.b();
            } else if(event.c() == 2) {
                ;
            }
        }

    }
}
