/*
 * Drives an OrientationSensor and a worker thread, gated by the
 * "pref_watch_face__gps_sensor_enabled_mode_key" preference. A value of "disabled" (the default)
 * stops the thread and sensor; any other value restarts the sensor from the two interval
 * preferences and starts an OrientationLoop thread if none is running. sendOrientationInfo
 * throttles messages against lastUpdate using the shorter interval, then sends them through
 * AnyNotificationSender, or as a plain broadcast in debug mode. The kill and restart receivers are
 * registered in onCreate and unregistered in onDestroy. The started flag pairs startSensor with
 * stopSensor, and the thread reference pairs startThread with stopThread.
 */
package net.talvezo.aw.any_notification.orientation;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import net.talvezo.aw.any_notification.AnyNotificationSender;

public class OrientationBroadcastingService extends Service {
    private static final String TAG = OrientationBroadcastingService.class.getSimpleName();
    OrientationSensor sensor;
    /**
     * Matches the poison-pill action that AnyNotificationRequestReceiver broadcasts for
     * orientation requests.
     */
    private static final IntentFilter killFilter;

    static {
        killFilter = new IntentFilter();
        killFilter.addAction("net.talvezo.aw.ORIENTATION_INFO_BROADCASTING_SERVICE_POISON_PILL_ACTION");

    }

    private static final IntentFilter restartFilter;

    static {
        restartFilter = new IntentFilter();
        restartFilter.addAction("net.talvezo.aw.ORIENTATION_INFO_BROADCASTING_SERVICE_ALT_ORIENTATION_SERVICE_RESTART_ACTION");
    }

    public static final void logDebug(String log) {
    }

    /**
     * Re-read on each start that has an intent. When true, it forces 5 s sensor intervals,
     * disables throttling and sends messages as plain broadcasts.
     */
    private boolean debugMode = false;

    /**
     * Uses the smaller of the two intervals. With both at the 600000 default, a message sent
     * within 10 minutes of lastUpdate is dropped. A negative interval, such as altitude -1, makes
     * the minimum negative, so nothing is throttled. While lastUpdate is 0, the elapsed time is
     * huge and the message passes.
     */
    final void sendOrientationInfo(final String orientationInfo) {
        final long altitudeIntervalMillis = getLongPreference("PREF_KEY_OF_ALT_ORIENTATION_BROADCASTING_SERVICE_ALTITUDE_UPDATE_INTERVAL", 600 * 1000L);
        final long speedIntervalMillis = getLongPreference("PREF_KEY_OF_ALT_ORIENTATION_BROADCASTING_SERVICE_SPEED_UPDATE_INTERVAL", 600 * 1000L);
        final long locationUpdateInterval = Math.min(altitudeIntervalMillis, speedIntervalMillis);

        if (System.currentTimeMillis() - lastUpdate < locationUpdateInterval && !debugMode) {
            return;
        }

        Intent intent = new Intent("net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_ACTION");
        intent.putExtra("package_name", getContext().getPackageName());
        intent.putExtra("GET_ANY_NOTIFICATION_EXTRA_KEY_DATA_TYPE", "GET_ANY_NOTIFICATION_EXTRA_VALUE_DATA_TYPE_ORIENTATION_INFO");
        intent.putExtra("GET_ANY_NOTIFICATION_EXTRA_VALUE_DATA_TYPE_ORIENTATION_INFO_STATUS", "GET_ANY_NOTIFICATION_EXTRA_VALUE_ORIENTATION_INFO_STATUS_OK");

        intent.putExtra("orientation_info_message_full", orientationInfo);
        try {
            AnyNotificationSender sender = new AnyNotificationSender(getBaseContext());
            sender.setCallback(new OrientationSenderCallback(this));

            // Debug messages skip the sender and its callback entirely.
            if (debugMode) {
                getContext().sendBroadcast(intent);
            } else {
                sender.send(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private final KillReceiver killReceiver = new KillReceiver(this);

    /**
     * Lets startSensor and stopSensor each act once per cycle, so repeated calls do nothing.
     */
    private boolean started = false;
    private final RestartReceiver restartReceiver = new RestartReceiver(this);

    private SharedPreferences preferences = null;

    Thread thread = null;
    boolean running = false;
    long lastUpdate = 0L;

    /**
     * Acts only if a thread exists. It clears running, stops the sensor and drops the reference so
     * the next startThread creates a new loop; it neither interrupts nor joins the old thread.
     */
    final void stopThread() {
        if (thread != null) {
            running = false;
            stopSensor();
            thread = null;
        }

    }

    /**
     * stopSensor clears started and nulls the sensor, so startSensor always rebuilds it with the
     * current preferences and debugMode.
     */
    final void restartSensor() {
        stopSensor();
        startSensor();
    }

    private void startSensor() {
        if (started) {
            return;
        }
        started = true;

        long altitudeIntervalMillis = getLongPreference("PREF_KEY_OF_ALT_ORIENTATION_BROADCASTING_SERVICE_ALTITUDE_UPDATE_INTERVAL", 600 * 1000L);
        final long speedIntervalMillis = getLongPreference("PREF_KEY_OF_ALT_ORIENTATION_BROADCASTING_SERVICE_SPEED_UPDATE_INTERVAL", 600 * 1000L);

        // Always null after stopSensor; a negative interval below calls stopSensor and returns
        // before start().
        if (sensor == null) {
            sensor = new OrientationSensor(getContext());
            final boolean supportedAltitude = sensor.isAltitudeSupported();

            // In debug mode both altitude and location are updated every five seconds
            long intervalLocation = 5 * 1000L;
            if (this.debugMode) {
                altitudeIntervalMillis = 5 * 1000L;
            } else {
                intervalLocation = speedIntervalMillis;
            }

            // With an altitude sensor, a negative location interval turns the whole sensor off.
            if (supportedAltitude) {
                if (intervalLocation < 0L) {
                    stopSensor();
                    return;
                } else {
                    sensor.setAltitudeUpdateInterval(altitudeIntervalMillis);
                    sensor.setLocationUpdateInterval(intervalLocation);
                }
            } else {
                // Without an altitude sensor, a negative interval takes the other's value before
                // the minimum is taken. For example, altitude 300000 with speed -1 gives 300000,
                // and 300000 with 600000 also gives 300000. The sensor stops only if both are
                // negative.
                if (!supportedAltitude) {
                    boolean locationOff = intervalLocation < 0L;
                    boolean altitudeOff = altitudeIntervalMillis < 0L;

                    if (locationOff) {
                        intervalLocation = altitudeIntervalMillis;
                    }
                    if (altitudeOff) {
                        altitudeIntervalMillis = intervalLocation;
                    }
                    // Without an altitude sensor the location updates use the shorter of both intervals
                    intervalLocation = Math.min(altitudeIntervalMillis, intervalLocation);

                    if (locationOff && altitudeOff) {
                        stopSensor();
                        return;
                    } else {
                        sensor.setAltitudeUpdateInterval(-1L);
                        sensor.setLocationUpdateInterval(intervalLocation);
                    }
                }
            }

            sensor.setAltitudeUpdateInterval(altitudeIntervalMillis);
            sensor.setLocationUpdateInterval(intervalLocation);
            // A negative interval means that feed is disabled; zero or more enables it.
            sensor.setAltitudeEnabled(altitudeIntervalMillis >= 0L);
            sensor.setLocationEnabled(!(intervalLocation < 0L));
            sensor.setListener(new OrientationLocationListener(this));
            // Reached only when no earlier branch stopped the sensor.
            sensor.start();
        }


    }


    private void stopSensor() {
        if (!started) {
            return;
        }
        started = false;

        if (sensor != null) {
            sensor.stop();
            sensor = null;
        }
    }

    /**
     * Loads the default preferences lazily; the stored value must be a long, because
     * SharedPreferences.getLong throws ClassCastException otherwise.
     */
    public long getLongPreference(String key, long defValue) {
        try {
            if (preferences == null) {
                preferences = PreferenceManager.getDefaultSharedPreferences(this);
            }
        } catch (Exception e) {
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
        }


        return preferences.getLong(key, defValue);
    }

    public Context getContext() {
        return this;
    }

    public String getStringPreference(String key, String defValue) {
        try {
            if (preferences == null) {
                preferences = PreferenceManager.getDefaultSharedPreferences(this);
            }

        } catch (Exception e) {
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
        }


        return preferences.getString(key, defValue);
    }

    /**
     * Does nothing while a thread exists, so repeated starts keep one loop; running is set before
     * the thread starts.
     */
    public void startThread() {
        if (thread == null) {
            running = true;
            thread = new Thread(new OrientationLoop(this));
            thread.start();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // Each registration is wrapped separately so a failure in one does not skip the other.
            getContext().registerReceiver(killReceiver, killFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            getContext().registerReceiver(restartReceiver, restartFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Runs first so the thread flag and sensor are shut down before the receivers go.
        stopThread();
        try {
            getContext().unregisterReceiver(killReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            getContext().unregisterReceiver(restartReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String persistedLocationMode = getStringPreference("pref_watch_face__gps_sensor_enabled_mode_key", "disabled");

        if ("disabled".equals(persistedLocationMode)) {
            stopThread();

            // Stops the thread and sensor but does not call stopSelf.
            return Service.START_NOT_STICKY;
        } else {
            logDebug("#onStartCommand intent=" + intent);

            // A sticky restart delivers a null intent, which leaves debugMode at its current
            // value.
            if (intent != null) {
                intent.getStringExtra("SERVICE_HEALTH_KEY");
                debugMode = intent.getBooleanExtra("SERVICE_INTERNAL_DEBUG_KEY", false);
            }

            restartSensor();
            startThread();
            return Service.START_STICKY;
        }
    }

}
