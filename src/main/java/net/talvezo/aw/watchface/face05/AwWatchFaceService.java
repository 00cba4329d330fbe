/*
 * Runs the watch face: it loads a settings snapshot, starts data feeds for phone battery, weather
 * and orientation through AnyNotificationManager, runs the barometer and the heart-rate and step
 * sensors, and keeps the screen awake as the snapshot asks. onEngineCreated sets all of this up
 * and registers the settings receiver; on each change the receiver moves currentSettings into
 * previousSettings, reloads, and calls updateSettings, which compares the two snapshots field by
 * field. onResume and onPause reapply display settings and start or stop sensors, and
 * onEngineDestroyed tears everything down. Feed and sensor callbacks come back through
 * notifyDataChanged, which posts a ServiceUpdateTask on taskHandler.
 */
package net.talvezo.aw.watchface.face05;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.View;

import net.talvezo.aw.anynotification.AnyNotificationManager;
import net.talvezo.aw.watchface.a.Progress;
import net.talvezo.aw.watchface.a.Registry;
import net.talvezo.aw.watchface.a.Settings;
import net.talvezo.aw.watchface.a.a.Timers;
import net.talvezo.aw.watchface.a.a.Tracker;
import net.talvezo.aw.watchface.a.a.a.StepCounter;
import net.talvezo.aw.watchface.a.a.a.StepHistory;
import net.talvezo.aw.watchface.engine.WatchFace;
import net.talvezo.aw.watchface.engine.WatchInfo;
import net.talvezo.aw.watchface.exchange.protocol.WatchFaceExchange;
import net.talvezo.aw.watchface.face01.Face01Activity;
import net.talvezo.aw.watchface.face01.Face01Renderer;
import net.talvezo.aw.watchface.face01.FaceSettings;
import net.talvezo.aw.watchface.face01.SettingsChangeReceiver;
import net.talvezo.aw.watchface.face01.SettingsStore;
import net.talvezo.aw.watchface.face05.sensor.SamplingMode;
import net.talvezo.aw.watchface.face05.sensor.SensorAvailability;
import net.talvezo.aw.watchface.face05.sensor.SensorController;
import net.talvezo.aw.watchface.face05.view.Face05Base;
import net.talvezo.aw.watchface.render.FaceRenderer;
import net.talvezo.prefs.WatchPreferences;

public class AwWatchFaceService extends BaseWatchFace {

    private static final String logTag = Face01Activity.class.getSimpleName();

    /**
     * Created with the constructing thread's looper; carries the ServiceUpdateTask posts and the
     * delayed RetryTask.
     */
    private final Handler taskHandler = new Handler();
    SettingsStore settingsProvider;
    /**
     * currentSettings is the snapshot in force and previousSettings the one before the last
     * reload; updateSettings dereferences both, and onEngineCreated sets both before the receiver
     * is registered.
     */
    WatchFaceExchange currentSettings;
    WatchFaceExchange previousSettings = null;
    /**
     * heartRateEnabled and stepCounterEnabled are recomputed by each loadSensorSettings call from
     * the face's features and the user preference.
     */
    boolean heartRateEnabled = false;

    StepCounter stepSensor;
    /**
     * When true, onPause leaves heart-rate sampling running after the face becomes invisible.
     */
    private boolean heartRateWhileInvisible = false;
    boolean stepCounterEnabled = false;

    private AnyNotificationManager dataFetcher;
    private final SettingsChangeReceiver settingsReceiver = new SettingsListener(this);

    /**
     * The queued RetryTask, if any; cancelPendingRunnable removes it before any new one is posted,
     * so at most one timeout is queued.
     */
    Runnable pendingRunnable = null;

    /**
     * Null whenever no lock is held; acquireWakeLock and releaseWakeLock test it so the lock is
     * neither taken nor released twice.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Replaced by each startWearSensors call and cleared by stopWearSensors.
     */
    private Face05Base barometer = null;
    /**
     * Drives both the heart-rate and the step sensors; loadSensorSettings builds it only while
     * null, and releaseSensors stops and clears it.
     */
    private SensorController heartRateSensor = null;

    /**
     * Reads currentSettings.faceType, so it needs the snapshot loaded before it runs; the renderer
     * starts suspended.
     */
    @Override
    public WatchFace createRenderer(Context context, View view, Handler handler, WatchInfo watchInfo) {
        final Face01Renderer result = new Face01Renderer(context, view, handler, watchInfo);
        result.setLabel(currentSettings.faceType);
        result.setSuspended(true);
        return result;
    }

    /**
     * Order matters: settingsProvider must exist before refreshDataSources, loadSensorSettings and
     * startWearSensors, which read the face's FaceSettings through it, and currentSettings must be
     * loaded before configureComplications reads its card modes.
     */
    @Override
    public void onEngineCreated(android.support.wearable.watchface.b watchFaceFactory) {

        settingsProvider = new SettingsStore(this);

        refreshDataSources();
        loadSensorSettings();
        startWearSensors();
        currentSettings = settingsProvider.loadSettings();
        // Both snapshots start equal, so the first updateSettings(false) finds no change and
        // applies nothing.
        previousSettings = currentSettings;
        configureComplications(watchFaceFactory);

        // From here on, broadcasts with this action reach SettingsListener, which reloads the
        // snapshot and calls updateSettings(false).
        IntentFilter filter = new IntentFilter("net.talvezo.aw.watchface.protocol.ACTION_UPDATE_SETTINGS");
        registerReceiver(settingsReceiver, filter);
    }

    @Override
    public void updateSettings(boolean force) {

        // The label and extras blocks cast the renderer to FaceRenderer.
        final WatchFace renderer = getRenderer();
        // Each block reapplies one setting when it differs between the old and new snapshot;
        // force=true forces every block except the extras block.
        if (!previousSettings.faceType.equals(currentSettings.faceType) || force) {
            FaceRenderer fr = (FaceRenderer) renderer;
            fr.setLabel(currentSettings.faceType);
            fr.invalidate();
        }

        if (previousSettings.brightness != currentSettings.brightness || force) {
            renderer.setBrightness(currentSettings.brightness, true);
        }

        if (previousSettings.brightnessOfColorMode != currentSettings.brightnessOfColorMode || force) {
            renderer.setColorModeBrightness(currentSettings.brightnessOfColorMode, true);
        }

        if (previousSettings.brightnessOfDimmedMode != currentSettings.brightnessOfDimmedMode || force) {
            renderer.setDimmedModeBrightness(currentSettings.brightnessOfDimmedMode, true);
        }

        // A change in any one of the three card fields reapplies the whole card configuration on
        // the engine.
        boolean cardChanged =
                previousSettings.cardPeekMode != currentSettings.cardPeekMode ||
                        previousSettings.cardPeekOpacityMode != currentSettings.cardPeekOpacityMode ||
                        previousSettings.cardAmbientPeekMode != currentSettings.cardAmbientPeekMode ||
                        force;

        if (cardChanged) {
            final android.support.wearable.watchface.b engine = getEngine();
            configureComplications(engine);
        }

        // Extras are compared by their serialized strings. releaseSensors runs before
        // loadSensorSettings because the latter builds the sensor controller only while it is
        // null, so this order yields a fresh controller for the new features; the barometer is
        // then stopped and restarted.
        if (!previousSettings.extras.serialize().equals(currentSettings.extras.serialize())) {
            FaceRenderer fr = (FaceRenderer) renderer;
            fr.setLabel(currentSettings.faceType);
            applySettings();
            releaseSensors();
            loadSensorSettings();
            updateHeartRateSensor();
            stopWearSensors();
            startWearSensors();
            fr.invalidate();
        }

        // The screen lifetime is applied through applySettings, which also rereads the color-mode
        // and tint preferences.
        if (previousSettings.screenLifeTimeSeconds != currentSettings.screenLifeTimeSeconds || force) {
            applySettings();
        }
    }

    /**
     * Called by TimeEngine when the face becomes visible or a(false) runs: reapplies display
     * settings and the screen timeout, then restarts heart-rate sampling at the stored interval.
     */
    @Override
    public void onResume() {
        super.onResume();
        applySettings();
        updateHeartRateSensor();

        // An empty step history after resume is reloaded from the saved file.
        if (stepSensor != null) {
            try {
                if (stepSensor.getDayCount() == 0) {
                    startStepDetector();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Releases the wake lock, so a running keep-awake period ends early; a RetryTask still queued
     * later finds no lock and only clears pendingRunnable. Step history is saved in every case.
     */
    @Override
    public void onPause() {
        super.onPause();
        releaseWakeLock();

        // For example, when a(true) pauses a face that is still visible, inactive is false and
        // heart-rate sampling keeps running.
        boolean inactive = !isEngineVisible() && !heartRateWhileInvisible;
        if (inactive) {
            stopHeartRateSensor();
        }

        stopStepDetector();
    }

    /**
     * Undoes onEngineCreated's registration, then stops the data fetcher, the step and heart-rate
     * sensors and the barometer before destroying the renderer.
     */
    @Override
    public void onEngineDestroyed() {
        unregisterReceiver(settingsReceiver);
        stopDataFetcher();
        releaseSensors();
        stopWearSensors();
        destroyRenderer();
    }

    /**
     * Called from the feed and sensor callbacks; the update runs later on taskHandler's thread,
     * not inside the caller.
     */
    final void notifyDataChanged() {
        taskHandler.post(new ServiceUpdateTask(this));
    }

    /**
     * Update face applied settings
     */
    public void applySettings() {
        // Reads two preferences: the always-draw mode picks ambient or colored drawing and the
        // color filter picks the tint; a stored value matching no constant leaves that renderer
        // setting unchanged.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());


        FaceRenderer renderer = (FaceRenderer) getRenderer();
        // The preferences apply only when a renderer exists, but the screen timeout below is
        // handled either way.
        if (renderer != null) {

            String ALWAYS_DRAW_MODE_K = "android_wear_wface_extra_prop_always_draw_black_white_mode_value";
            String ALWAYS_DRAW_MODE_DRAWING_COLORED_MODE = "DRAWING_COLORED_MODE";
            String ALWAYS_DRAW_MODE_DRAWING_BLACK_WHITE_MODE = "DRAWING_BLACK_WHITE_MODE";

            // With nothing stored the default is the colored mode, so the renderer draws with
            // setAmbient(false).
            String colorMode = prefs.getString(ALWAYS_DRAW_MODE_K, ALWAYS_DRAW_MODE_DRAWING_COLORED_MODE);
            if (ALWAYS_DRAW_MODE_DRAWING_COLORED_MODE.equals(colorMode)) {
                renderer.setAmbient(false);
            } else if (ALWAYS_DRAW_MODE_DRAWING_BLACK_WHITE_MODE.equals(colorMode)) {
                renderer.setAmbient(true);
            }


            String colorFilter = prefs.getString("android_wear_wface_extra_prop_color_filter_on_black_white_mode_value", "COLOR_FILTER_MODE_NONE");
            if ("COLOR_FILTER_MODE_NONE".equals(colorFilter)) {
                renderer.setTint(Color.WHITE, false);
            } else if ("COLOR_FILTER_MODE_COLOR_BLUE".equals(colorFilter)) {
                renderer.setTint(Color.BLUE, false);
            } else if ("COLOR_FILTER_MODE_COLOR_RED".equals(colorFilter)) {
                renderer.setTint(Color.RED, false);
            } else if ("COLOR_FILTER_MODE_COLOR_MAGENDA".equals(colorFilter)) {
                renderer.setTint(Color.MAGENTA, false);
            } else if ("COLOR_FILTER_MODE_COLOR_GREEN".equals(colorFilter)) {
                renderer.setTint(Color.GREEN, false);
            } else if ("COLOR_FILTER_MODE_COLOR_CYAN".equals(colorFilter)) {
                renderer.setTint(Color.CYAN, false);
            } else if ("COLOR_FILTER_MODE_COLOR_YELLOW".equals(colorFilter)) {
                renderer.setTint(Color.YELLOW, false);
            }
        }

        // -1 holds the lock with no end, 0 drops any lock and timeout, and any other value goes to
        // keepAwakeFor, e.g. 30 keeps the lock for 30 seconds.
        if (-1 == currentSettings.screenLifeTimeSeconds) {
            cancelPendingRunnable();
            acquireWakeLock();
        } else if (currentSettings.screenLifeTimeSeconds == 0) {
            cancelPendingRunnable();
            releaseWakeLock();
        } else {
            keepAwakeFor(currentSettings.screenLifeTimeSeconds);
        }
    }

    /**
     * Keep the screen in ON state for indicated amount of time
     */
    private void keepAwakeFor(int seconds) {
        // Cancelling first keeps one timeout queued; the delay is seconds times 1000, e.g. 30
        // gives 30000 ms, after which RetryTask releases the lock.
        cancelPendingRunnable();
        acquireWakeLock();
        pendingRunnable = new RetryTask(this, seconds);
        taskHandler.postDelayed(pendingRunnable, seconds * 1000);
    }

    /**
     * Sets the shared Progress, Registry and Settings flags from the face's features, then, if any
     * feed is needed, builds a new AnyNotificationManager carrying only the listeners the face
     * uses.
     */
    private void refreshDataSources() {
        final FaceSettings settings = getSettings();
        final boolean phoneBatteryInfo = settings.isPhoneBatteryEnabled();
        final boolean watchBatteryInfo = settings.isWatchBatteryEnabled();
        Progress.getInstance().setReady(watchBatteryInfo || phoneBatteryInfo);
        final boolean weatherInfo = settings.isWeatherEnabled();
        Registry.getInstance().setLoaded(weatherInfo);

        boolean hasBarometer = Face05Base.isAvailable(getContext());
        // When a barometer is available and the face shows altitude but no orientation, the
        // orientation feed is turned off.
        boolean needsOrientationForAlt = settings.supportsAmbient() || settings.hasOrientation();
        boolean needsAltitude = settings.hasAltitude();

        if (hasBarometer && needsAltitude) {
            boolean altUpdateSupported = settings.hasOrientation();
            if (!altUpdateSupported) {
                needsOrientationForAlt = false;
                // This reaches a fetcher from an earlier call, if any, before it is replaced
                // below.
                if (dataFetcher != null) {
                    dataFetcher.requestOrientationKill();
                }
            }
        }
        Settings.getInstance().setEnabled(needsOrientationForAlt || needsAltitude);

        // Example: a face with altitude and weather, no orientation, no phone battery and
        // supportsAmbient false, on a device with a barometer: needsOrientationForAlt stays false,
        // Settings is enabled through needsAltitude, and the fetcher gets only the weather
        // listener.
        boolean needsDataFetcher = phoneBatteryInfo || weatherInfo || needsOrientationForAlt;

        if (needsDataFetcher) {
            // An earlier fetcher is stopped before the new one replaces it.
            stopDataFetcher();
            dataFetcher = new AnyNotificationManager(getContext());
            if (phoneBatteryInfo) {
                dataFetcher.setBatteryListener(new BatteryCallback(this));
            }
            if (weatherInfo) {
                dataFetcher.setWeatherListener(new WeatherCallback(this));
            }
            if (needsOrientationForAlt) {
                dataFetcher.setOrientationListener(new OrientationCallback(this));
            }
            dataFetcher.start();
        }
    }

    /**
     * Applies the three card modes from currentSettings together with fixed values, so
     * currentSettings must be loaded first.
     */
    private void configureComplications(android.support.wearable.watchface.b engine) {
        engine.a(new android.support.wearable.watchface.l(this)
                        .a(currentSettings.cardPeekMode)
                        .b(0)
                        .a(false)
                        .f(49)
                        .g(49)
                        .e(2)
                        .d(currentSettings.cardPeekOpacityMode)
                        .c(currentSettings.cardAmbientPeekMode)
                        .a()
        );
    }


    /**
     * Goes through settingsProvider, so it works only after onEngineCreated has created the store.
     */
    private FaceSettings getSettings() {
        return settingsProvider.getWatchFaceData().getDataStore();
    }

    private void stopDataFetcher() {
        if (dataFetcher != null) {
            dataFetcher.stop();
            dataFetcher = null;
        }
    }

    private void cancelPendingRunnable() {
        if (pendingRunnable != null) {
            taskHandler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }

    /**
     * Only saves the step history; exceptions from saving are printed and swallowed.
     */
    private void stopStepDetector() {
        if (stepSensor != null) {
            try {
                stepSensor.saveHistory();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Only loads the saved step history into stepSensor; exceptions from loading are printed and
     * swallowed.
     */
    private void startStepDetector() {

        if (stepSensor != null) {
            try {
                stepSensor.loadHistory();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Takes a bright-screen lock only when none is held, so repeated calls keep a single lock.
     */
    public void acquireWakeLock() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "AwWatchFaceService");
            wakeLock.acquire();
        }
    }

    /**
     * The field is cleared even if release throws, so the next acquireWakeLock creates a new lock.
     */
    public void releaseWakeLock() {
        if (wakeLock != null) {
            try {
                wakeLock.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            wakeLock = null;
        }
    }

    public void startWearSensors() {
        // barometer is replaced on each call, started or not, which is why updateSettings calls
        // stopWearSensors first.
        barometer = new Face05Base(getContext());
        boolean hasBarometer = barometer.hasPressureSensor();
        boolean needsAltitude = getSettings().hasAltitude();

        // These sensors start only when the device reports the sensor and the face shows
        // altitude. Samples arrive every 2 minutes.
        if (hasBarometer && needsAltitude) {
            Settings settings = Settings.getInstance();
            settings.setBarometerActive(true);
            barometer.setSampleIntervalMillis(2 * DateUtils.MINUTE_IN_MILLIS);
            // Each sample then goes to AccelerationListener, which stores the altitude and
            // throttles redraws.
            barometer.setListener(new AccelerationListener(this, settings));
            barometer.start();
        }
    }

    public void stopWearSensors() {
        if (barometer != null) {
            barometer.stop();
            barometer = null;
        }
    }

    /**
     * Reads the heart-rate and invisible-mode preferences, sets the enable flags, and, when either
     * feature is on and no controller exists, builds the sensor controller, registers the step
     * sensors and loads the step history with its sensitivity.
     */
    public void loadSensorSettings() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final String ENABLE_HEART_RATE_SENSOR = "android_wear_wface_extra_prop_enable_heart_rate_sensor_value";

        String heartRateSensorValue = prefs.getString(ENABLE_HEART_RATE_SENSOR, "ENABLE_HEART_RATE_SENSOR_ENABLED");
        boolean enableHeartRateSensor = false;
        // The heart-rate preference defaults to enabled; a stored value matching neither constant
        // leaves it disabled.
        if ("ENABLE_HEART_RATE_SENSOR_ENABLED".equals(heartRateSensorValue)) {
            enableHeartRateSensor = true;
        } else if ("ENABLE_HEART_RATE_SENSOR_PREF_DISABLED".equals(heartRateSensorValue)) {
            enableHeartRateSensor = false;
        }


        final String ENABLE_HEART_RATE_SENSOR_WHILE_IN_INVISIBLE_MODE = "android_wear_wface_extra_prop_enable_hr_sensor_while_in_invisible_mode_value";

        // Values that match neither constant keep the previous heartRateWhileInvisible.
        String enableHeartRateSensorInDarkMode = prefs.getString(ENABLE_HEART_RATE_SENSOR_WHILE_IN_INVISIBLE_MODE, "ENABLE_HR_SENSOR_ON_INVISIBLE_PREF_VALUE_DISABLED");

        if ("ENABLE_HR_SENSOR_ON_INVISIBLE_PREF_VALUE_ENABLED".equals(enableHeartRateSensorInDarkMode)) {
            heartRateWhileInvisible = true;
        } else if ("ENABLE_HR_SENSOR_ON_INVISIBLE_PREF_VALUE_DISABLED".equals(enableHeartRateSensorInDarkMode)) {
            heartRateWhileInvisible = false;
        }

        FaceSettings settings = getSettings();
        stepCounterEnabled = settings.hasStepCounter();
        // Heart rate needs both the face feature and the user preference; steps need only the face
        // feature.
        heartRateEnabled = settings.hasHeartRateSensor() && enableHeartRateSensor;
        Tracker tracker = Tracker.getInstance();
        if (stepCounterEnabled || heartRateEnabled) {
            tracker.setActive(true);
            Timers timers = tracker.getTimers();
            // Only a null controller is rebuilt, so a second call without releaseSensors keeps the
            // old listener and registrations.
            if (heartRateSensor == null) {
                heartRateSensor = new SensorController(getApplicationContext());
                heartRateSensor.setListener(new FaceSensorListener(this, timers));
                SensorAvailability availabilityInfo = heartRateSensor.getAvailability();
                // Each timer runs only if the controller reports its sensor as available.
                timers.heartRateTimer.setRunning(availabilityInfo.heartRateAvailable);
                timers.stepCounterTimer.setRunning(availabilityInfo.stepCounterAvailable);
                timers.stepDetectorTimer.setRunning(availabilityInfo.stepDetectorAvailable);

                if (stepCounterEnabled) {
                    heartRateSensor.registerStepCounter();
                    heartRateSensor.registerStepDetector();
                    // stepSensor is kept across calls too; its history is loaded once here and
                    // handed to the timers.
                    if (stepSensor == null) {
                        stepSensor = new StepCounter(getContext());
                        startStepDetector();
                        StepHistory stepData = stepSensor.getHistory();
                        timers.history = stepData;

                        final String ENABLED_STEP_COUNTER_SENSITIVITY_K = "android_wear_wface_extra_prop_step_detector_sensitivity_value";

                        String sensitivityDefaultValue = WatchPreferences.stepDetectorSensitivityDefault;
                        String stepDetectorSensitivity = prefs.getString(ENABLED_STEP_COUNTER_SENSITIVITY_K, sensitivityDefaultValue);
                        // A preference value that does not parse falls back to 5, which is used as
                        // the history's sensitivity.
                        int stepDetectorSensitivityScale = 5;
                        try {
                            stepDetectorSensitivityScale = Integer.parseInt(stepDetectorSensitivity);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (stepData != null) {
                            try {
                                stepData.setSensitivity(stepDetectorSensitivityScale);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else {
            tracker.setActive(false);
        }
    }

    private void updateHeartRateSensor() {
        if (heartRateSensor != null && heartRateEnabled) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            final String HEART_RATE_SENSOR_INTERVAL = "android_wear_wface_extra_prop_hr_sensor_interval_sec_value";

            String sensorIntervalSec = prefs.getString(HEART_RATE_SENSOR_INTERVAL, "15");

            // The stored value must parse as a long; 0 selects continuous sampling, any other
            // value is seconds, e.g. the default "15" gives SCHEDULED at 15000 ms.
            long sensorIntervalSecNum = Long.parseLong(sensorIntervalSec);

            if (sensorIntervalSecNum == 0) {
                heartRateSensor.configure(SamplingMode.CONTINUOUS, 0L);
                heartRateSensor.startMonitoring();
            } else {
                heartRateSensor.configure(SamplingMode.SCHEDULED, sensorIntervalSecNum * 1000L);
                heartRateSensor.startMonitoring();
            }
        }
    }

    /**
     * Does nothing when heart rate is disabled; the controller object is kept for the next
     * updateHeartRateSensor call.
     */
    private void stopHeartRateSensor() {
        if (heartRateSensor != null && heartRateEnabled) {
            heartRateSensor.stopLooper();
        }
    }

    /**
     * Saves the step history before dropping stepSensor, then stops and clears the controller so
     * the next loadSensorSettings builds a new one.
     */
    public void releaseSensors() {
        stopStepDetector();
        stepSensor = null;
        if (heartRateSensor != null) {
            heartRateSensor.stop();
            heartRateSensor = null;
        }
    }
}
