/*
 * Ends a keep-awake period by releasing the service's wake lock and clearing its pending-task
 * field.
 */
package net.talvezo.aw.watchface.face05;

class RetryTask implements Runnable {
    final AwWatchFaceService service;
    final int seconds;
    RetryTask(AwWatchFaceService service, int seconds) {
        super();
        this.service = service;
        this.seconds = seconds;
    }
    @Override
    public void run() {
        service.releaseWakeLock();
        service.pendingRunnable = null;
    }
}
