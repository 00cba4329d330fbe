/*
 * Relays each renderer tick to the face's handler, so refreshEngine runs on the handler's thread
 * rather than on the caller's.
 */
package net.talvezo.aw.watchface.face05;

import net.talvezo.aw.watchface.engine.TickListener;

class FaceRendererCallback implements TickListener {
    final BaseWatchFace face;
    FaceRendererCallback(BaseWatchFace watchFaceEngine){
        face = watchFaceEngine;
    }

    @Override
    public void onUpdate() {
        face.handler.post(new FaceUpdateTask(this));
    }
}
