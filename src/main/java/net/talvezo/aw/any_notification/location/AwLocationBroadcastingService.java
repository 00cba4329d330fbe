/*
 * Starts location updates and turns location fixes into broadcasts for this app's own receivers.
 * When the "pref_screen_location_mode_key" preference is "automatic_network", the service creates
 * one LocationUpdater that asks for a fix every 600000 ms (10 minutes) with a 0 m minimum
 * distance, and passes results to a LocationCallback bound to this service. For any other mode
 * value the service stops itself. The updater field is the shared state: it is created on the
 * first start, asked for a fresh update on each later start, and stopped and cleared in onDestroy.
 */
package net.talvezo.aw.any_notification.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.IBinder;
import android.preference.PreferenceManager;

import java.util.List;
import java.util.Locale;

public class AwLocationBroadcastingService extends Service {

    /**
     * Set in onCreate, which Android always runs before onStartCommand, so onStartCommand can read
     * it without a null check.
     */
    SharedPreferences preferences;
    /**
     * Every logDebug call is guarded by this flag, so nothing is printed unless it is set to true.
     */
    boolean debug = false;
    private static final String TAG = AwLocationBroadcastingService.class.getSimpleName();
    private LocationUpdater updater;
    /**
     * Fallback name for when a lookup finds nothing or fails; before any successful lookup that
     * fallback is the empty string.
     */
    private String lastAddress = "";

    /**
     * Asks Geocoder for up to 5 matches but uses only the first, joining its address lines with a
     * trailing space after each (lines "A" and "B" give "A B "). An empty result reuses
     * lastAddress. Any exception, such as an IOException when the geocoding service is
     * unreachable, also returns lastAddress.
     */
    String resolveAddress(LocationFix location) {
        String locationName;

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(
                    location.latitude,
                    location.longitude,
                    5);
            StringBuilder sb = new StringBuilder();
            if (!addresses.isEmpty()) {
                Address address = addresses.get(0);
                // 住所を取得
                int i = 0;
                // getAddressLine returns null past the last line, which is what ends this loop.
                while (true) {
                    String addressLine = address.getAddressLine(i);
                    if (addressLine == null) {
                        break;
                    }
                    sb.append(addressLine + " ");
                    ++i;
                }
            } else {
                sb.append(lastAddress);
            }
            locationName = sb.toString();
            // Stored even when it was copied from lastAddress, so the fallback always matches the
            // latest returned name.
            lastAddress = locationName;
        } catch (Exception e) {
            e.printStackTrace();
            locationName = lastAddress;
        }
        return locationName;
    }

    private void logDebug(String log) {
        if (debug) {
            System.out.println("MYDEBUG " + TAG + " " + log);
        }
    }

    final void sendLocationBroadcast(LocationFix locationFix, String locationName) {
        Intent intent = new Intent("net.ddroiw.aw.locaiton.LOCATION_CHANGED_ACTION");
        if (debug) {
            logDebug("#sendBroadcast location=" + locationFix + "(" + locationName + ")をブロードキャストします");
        }
        // setPackage limits delivery to receivers inside this app; the package_name extra repeats
        // it for receivers that check it.
        intent.setPackage(this.getPackageName());
        intent.putExtra("package_name", this.getPackageName());
        // Coordinates are sent as decimal strings, not doubles, so receivers must parse them.
        intent.putExtra("LOCATION_CHANGED_ACTION_EXTRA_KEY_LATITUDE", "" + locationFix.latitude);
        intent.putExtra("LOCATION_CHANGED_ACTION_EXTRA_KEY_LONGITUDE", "" + locationFix.longitude);
        intent.putExtra("LOCATION_CHANGED_ACTION_EXTRA_KEY_LOCATION_NAME", locationName);

        this.getContext().sendBroadcast(intent);

    }

    public Context getContext() {
        return this.getBaseContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service, so binding is refused.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (debug) {
            logDebug("#onCreate");
        }
    }

    @Override
    public void onDestroy() {
        if (debug) {
            logDebug("#onDestroy 位置情報取得・送信サービスを停止します");
        }

        // Stops location requests before the service goes away; nulling the field makes a later
        // onStartCommand on a recreated service build a new updater.
        if (updater != null) {
            updater.stop();
            updater = null;
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (debug) {
            logDebug("#onStartCommand " + "サービス開始が呼び出されました" + " intent=" + intent + " startId=" + startId);
        }

        // A missing preference counts as "automatic_network", so updates are on by default.
        final String persistedLocationMode = preferences.getString("pref_screen_location_mode_key", "automatic_network");

        final int result;

        if ("automatic_network".equals(persistedLocationMode)) {
            // With START_STICKY the system may recreate the service and call onStartCommand with a
            // null intent, which the check below handles.
            result = Service.START_STICKY;
            if (updater == null) {
                if (debug) {
                    logDebug("#onStartCommand " + "サービスは初回起動です。ロケーションハンドラを生成します");
                }
                updater = new LocationUpdater();
                updater.setRequestParameters(600000L, 0.0F);
                updater.setCallback(new LocationCallback(this));
                updater.start(getBaseContext());

                // Fake-location extras are read only when the updater is first created; on later
                // starts they are ignored. Missing coordinates default to 0.
                if (intent != null) {
                    boolean fakeLocationEnabled = intent.getBooleanExtra("FAKE_LOCATION_ENABLED_KEY", false);
                    if (fakeLocationEnabled && debug) {
                        logDebug("#onStartCommand " + "フェイクロケーションを送信するよう指示されました" + " fakeLocationEnabled=" + fakeLocationEnabled);
                    }
                    if (fakeLocationEnabled) {
                        float latitude = intent.getFloatExtra("FAKE_LOCATION_LATITUDE_KEY", 0f);
                        float longitude = intent.getFloatExtra("FAKE_LOCATION_LONGITUDE_KEY", 0f);

                        final LocationFix locationFix = new LocationFix();
                        locationFix.fake = true;
                        locationFix.latitude = latitude;
                        locationFix.longitude = longitude;

                        updater.setFakeLocation(locationFix);
                    }
                }
            } else {
                if (debug) {
                    logDebug("#onStartCommand " + "サービスは既に起動していますので、位置情報の更新取得命令を送ります");
                }
                // Already running: a repeated start request only triggers an extra fix instead of
                // a new updater.
                updater.requestUpdate();
            }
        } else {
            if (debug) {
                logDebug("#onStartCommand " + "サービス開始が呼び出されましたが、自動更新に関するPREFERENCEが有効でない設定ので、サービスを終了します");
            }

            // Not sticky, so the system won't restart a service that has just stopped itself.
            result = Service.START_NOT_STICKY;
            stopSelf();
        }
        return result;
    }


}
