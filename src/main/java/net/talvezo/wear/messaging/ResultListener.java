/*
 * Outcome callback used for send and broadcast results.
 */
package net.talvezo.wear.messaging;

public interface ResultListener {
    void onResult(boolean success, Object result);
}
