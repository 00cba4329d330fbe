/*
 * Mutable success value shared by one broadcast's tasks. It starts true and is only ever set to
 * false.
 */
package net.talvezo.wear.messaging;

final class SuccessFlag {
    final NodeMessenger messenger;
    boolean success;

    SuccessFlag(NodeMessenger messenger) {
        this.messenger = messenger;
        this.success = true;
    }
}
