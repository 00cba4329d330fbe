/*
 * Keeps a receiver for Intent.ACTION_BATTERY_CHANGED registered while the service runs, and
 * forwards battery data through AnyNotificationSender. sendBatteryInfo builds a
 * GET_ANY_NOTIFICATION_ACTION intent with the status always set to OK, and scale and level written
 * as decimal strings (100 and 57 become "100" and "57"). Each start unregisters and re-registers
 * the same receiver, so repeated starts leave one registration.
 */
package net.talvezo.aw.any_notification.mobile;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import net.talvezo.aw.any_notification.AnyNotificationSender;

public class MobileBatteryInfoBroadcastingService extends Service {
    private static final String TAG = MobileBatteryInfoBroadcastingService.class.getSimpleName();
    Thread workerThread = null;

    /**
     * Empty body, so the call in onStartCommand prints nothing.
     */
    public static final void logDebug(String log) {

    }

    final void sendBatteryInfo(final int scale, final int level) {
        Intent intent = new Intent("net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_ACTION");
        intent.putExtra("package_name", getContext().getPackageName());
        intent.putExtra("GET_ANY_NOTIFICATION_EXTRA_KEY_DATA_TYPE", "GET_ANY_NOTIFICATION_EXTRA_VALUE_DATA_TYPE_BATTERY_INFO");
        intent.putExtra("GET_ANY_NOTIFICATION_EXTRA_VALUE_DATA_TYPE_BATTERY_STATUS", "GET_ANY_NOTIFICATION_EXTRA_VALUE_BATTERY_STATUS_OK");
        intent.putExtra("scale", String.valueOf(scale));
        intent.putExtra("level", String.valueOf(level));
        try {
            // A new sender is built for each message; a failure to send is only printed.
            AnyNotificationSender sender = new AnyNotificationSender(getBaseContext());
            sender.send(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public Context getContext() {
        return this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Static filter shared by every instance; it matches only the battery-changed action.
     */
    private static final IntentFilter batteryFilter;

    static {
        batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
    }


    /**
     * One receiver per service instance; the same object must be passed to register and
     * unregister.
     */
    private final BroadcastReceiver batteryReceiver = new BatteryReceiver(this);


    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered; that is caught here.
            getContext().unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logDebug("#onStartCommand intent=" + intent);

        try {
            // Unregistering first prevents a double registration on repeated starts; on the first
            // start it throws, and the exception is caught.
            getContext().unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
            // battery state right away.
            getContext().registerReceiver(batteryReceiver, batteryFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return Service.START_STICKY;
    }
}
