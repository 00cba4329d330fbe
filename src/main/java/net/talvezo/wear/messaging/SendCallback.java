/*
 * Passes a broadcast's combined result on to the SendTask's caller, if it has a listener.
 */
package net.talvezo.wear.messaging;

class SendCallback implements ResultListener {
    final SendTask task;

    SendCallback(SendTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean success, Object result) {
        if(this.task.callback != null) {
            this.task.callback.onResult(success, result);
        }

    }
}
