/*
 * Runnable posted by FaceRendererCallback that redraws the face through its refreshEngine when the
 * handler runs it.
 */
package net.talvezo.aw.watchface.face05;

class FaceUpdateTask implements Runnable {
    final FaceRendererCallback callback;
    FaceUpdateTask(FaceRendererCallback callback){
        this.callback = callback;
    }
    @Override
    public void run() {
        callback.face.refreshEngine();
    }
}
