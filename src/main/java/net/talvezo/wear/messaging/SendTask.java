/*
 * Runnable that MessageSender starts on a new thread. It broadcasts one message's key and bytes to
 * all nodes, or reports failure at once when the client is not connected.
 */
package net.talvezo.wear.messaging;

class SendTask implements Runnable {
    final ResultListener callback;
    final Message2 message;
    final MessageSender sender;

    SendTask(MessageSender sender, Message2 message, ResultListener callback) {
        this.sender = sender;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The message key doubles as the path, which is what MessageReceiver matches by prefix on
        // the receiving side.
        if(this.sender.isConnected()) {
            this.sender.getMessenger().broadcast(this.message.getKey(), this.message.getData(), new SendCallback(this));
        } else if(this.callback != null) {
            // Reported without any send attempt, with the string "disconnected" as the result.
            this.callback.onResult(false, "disconnected");
        }

    }
}
