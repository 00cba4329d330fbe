/*
 * Handles message 0 by calling engine.a() and, while the engine needs ticking, posting the next
 * message at the next multiple of WatchFace.tickIntervalMs. For example, with 1000 ms and a time
 * ending in 300 ms, the delay is 700 ms.
 */
package net.talvezo.aw.watchface.face05;

import android.os.Handler;
import android.os.Message;

import net.talvezo.aw.watchface.engine.WatchFace;

class TickHandler extends Handler {
    final TimeEngine engine;

    TickHandler(TimeEngine engine) {
        this.engine = engine;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
           case 0:
                engine.a();
                if (engine.needsTicking()) {
                    long timeMs = System.currentTimeMillis();
                    long delayMs = WatchFace.tickIntervalMs
                            - (timeMs % WatchFace.tickIntervalMs);
                    engine.tickHandler.sendEmptyMessageDelayed(0, delayMs);
                }
                break;
        }
    }
}
