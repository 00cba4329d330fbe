/*
 * Resets the engine's Time to the zone named in the broadcast's "time-zone" extra, then to the
 * current moment.
 */
package net.talvezo.aw.watchface.face05;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimeZoneReceiver extends BroadcastReceiver {
    final TimeEngine engine;

    TimeZoneReceiver(TimeEngine timeEngine) {
        this.engine = timeEngine;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String tz = intent.getStringExtra("time-zone");
                    engine.time.clear(tz);
                    engine.time.setToNow();
    }
}
