/*
 * Turns an incoming event into a message by the prefix of its path. A path starting with
 * NET.TALVEZO.TEXT_MSG becomes a TextMessage, and one starting with NET.TALVEZO.BITMAP becomes a
 * BitmapMessage. The event's c() value is kept as the message's tag.
 */
package net.talvezo.wear.messaging;

class MessageReceiver implements com.google.android.gms.wearable.j {
    final MessageRouter router;

    MessageReceiver(MessageRouter router) {
        this.router = router;
    }

    @Override
    public void a(com.google.android.gms.wearable.l event) {
        MessageType type = MessageType.UNKNOWN;
        String tag = event.c();
        String path = event.a();
        byte[] data = event.b();
        Message2 message = null;
        // The text prefix is checked first; a path matching neither prefix leaves message null and
        // the event is ignored.
        if(path.startsWith("NET.TALVEZO.TEXT_MSG")) {
            message = new TextMessage(path, data);
            message.setTag(tag);
        } else if(path.startsWith("NET.TALVEZO.BITMAP")) {
            message = new BitmapMessage(path, data);
            message.setTag(tag);
        }

        // Dropped silently when no handler has been set yet.
        if(message != null && this.router.handler != null) {
            this.router.handler.onMessage(message);
        }

    }
}
