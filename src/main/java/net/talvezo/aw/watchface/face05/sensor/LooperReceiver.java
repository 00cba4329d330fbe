/*
 * Receives the looper's repeating alarm broadcast and turns it into an onTick call on the looper's
 * current callback.
 */
package net.talvezo.aw.watchface.face05.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LooperReceiver extends BroadcastReceiver {
    final PeriodicLooper looper;

    LooperReceiver(PeriodicLooper looper) {
        this.looper = looper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("net.talvezo.aw.looper.ACTION_PERIODIC_LOOPER".equals(intent.getAction())) {
            // With no callback set, ticks are dropped.
            if(null != looper.callback) looper.callback.onTick(looper);
        }
    }
}
