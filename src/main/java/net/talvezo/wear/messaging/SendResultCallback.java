/*
 * Result callback for one sendToNode call. It reads the Status from the result and reports
 * status.e() as the success value to the caller's listener.
 */
package net.talvezo.wear.messaging;

import com.google.android.gms.common.api.Status;

class SendResultCallback implements com.google.android.gms.common.api.s {
    final NodeMessenger messenger;
    final ResultListener callback;

    SendResultCallback(NodeMessenger messenger, ResultListener callback) {
        this.messenger = messenger;
        this.callback = callback;
    }

    @Override
    public void a(com.google.android.gms.common.api.r result) {
        this.handleResult((com.google.android.gms.wearable.k) result);
    }

    public void handleResult(com.google.android.gms.wearable.k result) {
        Status status = result.a();
        if(this.callback != null) {
            // The result object is always null; only the boolean carries information.
            this.callback.onResult(status.e(), null);
        }

    }
}
