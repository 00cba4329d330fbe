/*
 * Receives orientation data, stores the entries in the shared Settings instance, or null when
 * unavailable, and broadcasts that the data arrived. Unlike the battery callback, it does not ask
 * the service to redraw.
 */
package net.talvezo.aw.watchface.face05;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

import net.talvezo.aw.anynotification.OrientationListener;
import net.talvezo.aw.watchface.a.Settings;

class OrientationCallback implements OrientationListener {

    final AwWatchFaceService service;
    Boolean lastSent;


    OrientationCallback(AwWatchFaceService service) {
        this.service = service;
        lastSent = null;
    }

    @Override
    public void onOrientationInfo(boolean available, Map entries) {
        Context context = service.getContext();
        Settings orientationInfo = Settings.getInstance();

        if (available) {
            orientationInfo.setValues(entries);
        } else {
            orientationInfo.setValues(null);
        }

        Intent messageIntent = new Intent("ACTION_MOBILE_SIDE_ALT_ORIENTATION_INFO_RETRIEVED_ACTION");
        messageIntent.putExtra("package_name", context.getPackageName());
        // The first report always sends; after that only an unavailable report following another
        // unavailable one is skipped.
        if (lastSent == null || lastSent.booleanValue() || available) {
            context.sendBroadcast(messageIntent);
            lastSent = available;
        }
    }
}
