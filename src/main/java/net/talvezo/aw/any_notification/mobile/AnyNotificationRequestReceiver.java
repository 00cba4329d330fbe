/*
 * Routes data requests from inside this app. It drops any intent whose "package_name" extra is not
 * this app's package. For GET_ANY_NOTIFICATION_REQUEST_ACTION, it reads the data-type extra and
 * either starts the battery, weather or orientation broadcasting service, or broadcasts that
 * service's poison-pill action. Every exception is printed and swallowed, so a malformed intent
 * never crashes the receiver.
 */
package net.talvezo.aw.any_notification.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.talvezo.aw.any_notification.orientation.OrientationBroadcastingService;
import net.talvezo.aw.any_notification.weather.WeatherInfoBroadcastingService;

public class AnyNotificationRequestReceiver extends BroadcastReceiver {
    private static final String TAG = AnyNotificationRequestReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            final String action = intent.getAction();
            String packageName = intent.getStringExtra("package_name");
            // equals is called on this app's own package name, so a missing extra (null) takes the
            // return branch instead of throwing.
            if (context.getPackageName().equals(packageName)) {
            } else {
                return;
            }

            if ("net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_REQUEST_ACTION".equals(action)) {

                final String extraDataType = intent.getStringExtra("net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_REQUEST_EXTRA_KEY_DATA_TYPE");

                // Separate ifs rather than else-if; since the values are distinct constants, at
                // most one branch matches a given request.
                if ("GET_ANY_NOTIFICATION_REQUEST_EXTRA_VALUE_DATA_TYPE_BATTERY_INFO".equals(extraDataType)) {
                    context.startService(new Intent(context, MobileBatteryInfoBroadcastingService.class));
                }

                if ("GET_ANY_NOTIFICATION_REQUEST_EXTRA_VALUE_DATA_TYPE_WEATHER_INFO".equals(extraDataType)) {
                    // The service is started with a health extra, and then the weather poison pill
                    // is broadcast carrying this app's package under
                    // EXCEPTION_TARGET_PACKAGE_NAME_KEY.
                    Intent serviceHealthIntent = new Intent(context, WeatherInfoBroadcastingService.class);
                    serviceHealthIntent.putExtra("SERVICE_HEALTH_KEY", "I feel good.");
                    context.startService(serviceHealthIntent);

                    Intent poisonPillIntent = new Intent("net.talvezo.aw.WEATHER_INFO_BROADCASTING_SERVICE_POISON_PILL_ACTION");
                    poisonPillIntent.putExtra("EXCEPTION_TARGET_PACKAGE_NAME_KEY", context.getPackageName());
                    context.sendBroadcast(poisonPillIntent);
                }

                // Unlike the branch above, this pill carries no package extra and starts nothing.
                if ("GET_ANY_NOTIFICATION_REQUEST_EXTRA_VALUE_DATA_TYPE_WEATHER_INFO_KILL".equals(extraDataType)) {
                    Intent poisonPillIntent = new Intent("net.talvezo.aw.WEATHER_INFO_BROADCASTING_SERVICE_POISON_PILL_ACTION");
                    context.sendBroadcast(poisonPillIntent);
                }

                // Same start-then-pill pattern for orientation; OrientationBroadcastingService
                // registers its kill receiver for this exact action in onCreate.
                if ("GET_ANY_NOTIFICATION_REQUEST_EXTRA_VALUE_DATA_TYPE_ALT_ORIENTATION_INFO".equals(extraDataType)) {
                    Intent serviceHealthIntent = new Intent(context, OrientationBroadcastingService.class);
                    serviceHealthIntent.putExtra("SERVICE_HEALTH_KEY", "I feel good.");
                    context.startService(serviceHealthIntent);

                    Intent poisonPillIntent = new Intent("net.talvezo.aw.ORIENTATION_INFO_BROADCASTING_SERVICE_POISON_PILL_ACTION");
                    poisonPillIntent.putExtra("EXCEPTION_TARGET_PACKAGE_NAME_KEY", context.getPackageName());
                    context.sendBroadcast(poisonPillIntent);
                }

                if ("GET_ANY_NOTIFICATION_REQUEST_EXTRA_VALUE_DATA_TYPE_ALT_ORIENTATION_INFO_KILL".equals(extraDataType)) {
                    // Sends the orientation pill without the package extra and without starting
                    // the service.
                    Intent killIntent = new Intent("net.talvezo.aw.ORIENTATION_INFO_BROADCASTING_SERVICE_POISON_PILL_ACTION");
                    context.sendBroadcast(killIntent);
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
