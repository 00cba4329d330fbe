/*
 * Runnable that redraws by calling the service's refreshEngine whenever it is run.
 */
package net.talvezo.aw.watchface.face05;

class ServiceUpdateTask implements Runnable {
    final AwWatchFaceService service;

    ServiceUpdateTask(AwWatchFaceService service){
        this.service = service;
    }

    @Override
    public void run() {
        service.refreshEngine();
    }
}
