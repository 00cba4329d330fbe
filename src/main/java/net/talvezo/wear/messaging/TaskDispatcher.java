/*
 * Hook that receives the task when a RepeatingTimer completes.
 */
package net.talvezo.wear.messaging;

public interface TaskDispatcher {
    void dispatch(Runnable task);
}
