/*
 * WearableClient that sends messages to all connected nodes. Each send runs as a SendTask on a new
 * thread.
 */
package net.talvezo.wear.messaging;

import android.content.Context;

public class MessageSender extends WearableClient {
    private static final String TAG = MessageSender.class.getSimpleName();

    public MessageSender(Context context) {
        super(context);
    }

    public void sendText(String id, String text, ResultListener callback) {
        Message2 message = new TextMessage(id, text);
        this.sendMessage(message, callback);
    }

    public void sendMessage(Message2 message, ResultListener callback) {
        // A separate thread is used because broadcast blocks on its latch until every node has
        // answered.
        SendTask task = new SendTask(this, message, callback);
        (new Thread(task)).start();
    }
}
