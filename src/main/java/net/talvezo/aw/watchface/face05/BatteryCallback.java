/*
 * Receives phone battery reports, stores level and scale in the shared Progress instance,
 * broadcasts a battery-updated intent and asks the service to redraw.
 */
package net.talvezo.aw.watchface.face05;

import android.content.Context;
import android.content.Intent;

import net.talvezo.aw.anynotification.BatteryListener;
import net.talvezo.aw.watchface.a.Progress;

class BatteryCallback implements BatteryListener {
    final AwWatchFaceService service;
    Boolean lastSent;


    BatteryCallback(AwWatchFaceService service) {
        this.service = service;
        lastSent = null;
    }
    @Override
    public void onBatteryInfo(boolean available, int scale, int level) {

        Context context = service.getContext();
        Progress progress = Progress.getInstance();
        if (available) {
            progress.setPhoneBatteryLevel(level);
            progress.setPhoneBatteryScale(scale);
        } else {
            // An unavailable battery is stored as level -1 over scale 1.
            progress.setPhoneBatteryLevel(-1);
            progress.setPhoneBatteryScale(1);
        }

        Intent messageIntent = new Intent("MOBILE_SIDE_BATTERY_UPDATED_ACTION");
        messageIntent.putExtra("package_name", context.getPackageName());
        // Only a repeated unavailable report is skipped: the first report, any available report
        // and unavailable after available all send, while unavailable after unavailable does not.
        if (lastSent == null || lastSent.booleanValue() || available) {
            context.sendBroadcast(messageIntent);
            lastSent = available;
            service.notifyDataChanged();
        }

    }
}
