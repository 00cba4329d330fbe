/*
 * Detects the heart-rate, step counter and step detector sensors once at construction and manages
 * their listener registrations. Heart rate is sampled either continuously or in scheduled mode,
 * where a PeriodicLooper tick re-registers the listener and HeartRateEventListener unregisters it
 * after each nonzero reading. Sensor events flow through StepEventListener and
 * HeartRateEventListener, which write the shared heartRate, steps and lastStepCount fields here
 * and forward them to the SensorCallback.
 */
package net.talvezo.aw.watchface.face05.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorController {
    private final Context context;
    private final PeriodicLooper looper;
    /**
     * Set when only a step counter exists; StepEventListener then turns counter increases into
     * step-detected events.
     */
    boolean stepsFromCounter = false;
    private SensorManager sensorManager;

    public Context getContext(){ return context; }

    public SensorController(Context context){
        this.context = context;
        this.looper = new PeriodicLooper(context);
        // Field initializers such as availability run before this body, so detectSensors can
        // already write to them.
        detectSensors();
    }

    private void detectSensors(){
        sensorManager = (SensorManager)getContext().getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor manager every availability flag stays false, so all register methods do
        // nothing.
        if(null == sensorManager){
            return;
        }

        heartRateSensor = sensorManager.getDefaultSensor(Sensor.TYPE_HEART_RATE);
        if(null == heartRateSensor){
            availability.heartRateAvailable = false;
        }else {
            availability.heartRateAvailable = true;
        }

        stepCounterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if(null == stepCounterSensor){
            availability.stepCounterAvailable = false;
        }else{
            availability.stepCounterAvailable = true;
        }

        stepDetectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        if(null == stepDetectorSensor){
            availability.stepDetectorAvailable = false;
        }else{
            availability.stepDetectorAvailable = true;
        }

        // no step detector: derive detected steps from the step counter instead
        if(availability.stepCounterAvailable && !availability.stepDetectorAvailable){
            // Marks detection as available so callers see step events, even though no detector
            // sensor is ever registered.
            availability.stepDetectorAvailable = true;
            stepsFromCounter = true;
        }
    }

    private Sensor heartRateSensor, stepCounterSensor, stepDetectorSensor;
    private final SensorAvailability availability = new SensorAvailability();

    /**
     * -1 means no counter reading yet, so the first counter event only records a baseline.
     */
    int lastStepCount = -1;
    private final SensorEventListener stepListener = new StepEventListener(this);
    private long scheduleIntervalMs = 5000;
    SamplingMode mode = SamplingMode.SCHEDULED;

    /**
     * True while the heart-rate listener is registered; ScheduledLooperListener and configure read
     * it.
     */
    boolean registered = false;


    private final SensorEventListener heartRateListener = new HeartRateEventListener(this);

    final boolean registerHeartRate(){
        boolean success;
        if(availability.heartRateAvailable){
            // Unregistering first keeps repeated calls from stacking a second registration of the
            // same listener.
            unregisterHeartRate();
            try {
                sensorManager.registerListener(
                        heartRateListener,
                        heartRateSensor,
                        SensorManager.SENSOR_DELAY_NORMAL);
            }catch(Exception ex){ ex.printStackTrace(); }
            success = true; registered = true;
        }else{
            success = false;  registered = false;
        }

        return success;
    }

    final void unregisterHeartRate(){
        try {
            if (availability.heartRateAvailable) {
                sensorManager.unregisterListener(heartRateListener, heartRateSensor);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        registered = false;
    }

    public void configure(SamplingMode mode, long intervalMs){
        this.mode = mode;
        scheduleIntervalMs = intervalMs;

        // A restart happens only while heart rate is registered; otherwise the new mode and
        // interval are only stored until the next startMonitoring.
        if(registered){
            stopLooper();
            startMonitoring();
        }
    }

    SensorCallback listener;
    public void setListener(SensorCallback listener){this.listener = listener;}

    int heartRate = 0;
    int steps = 0;
    long lastEventTime;
    public SensorAvailability getAvailability(){ return availability;}

    public boolean registerStepCounter(){
        if(availability.stepCounterAvailable) {
            unregisterStepCounter();
            sensorManager.registerListener(
                    stepListener,
                    stepCounterSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
            return true;
        }else{
            return false;
        }
    }

    public void unregisterStepCounter(){
        try {
            if(availability.stepCounterAvailable) {
                sensorManager.unregisterListener(stepListener, stepCounterSensor);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Skipped when stepsFromCounter is set, since steps then come from counter deltas.
     */
    public boolean registerStepDetector(){
        if(availability.stepDetectorAvailable && !stepsFromCounter) {
            unregisterStepDetector();
            sensorManager.registerListener(
                    stepListener,
                    stepDetectorSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
            return true;
        }else{
            return false;
        }
    }

    public void unregisterStepDetector(){
        try {
            // Mirrors the register condition, since the detector sensor is never registered when
            // steps come from the counter.
            if(availability.stepDetectorAvailable && !stepsFromCounter) {
                sensorManager.unregisterListener(
                        stepListener,
                        stepDetectorSensor);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public void startMonitoring(){
        if(SamplingMode.SCHEDULED == mode){
            // A running looper is left alone, so repeated calls do not restart the schedule.
            if(!looper.isRunning()) {
                // Takes one reading right away instead of waiting a full interval for the first
                // tick.
                registerHeartRate();
                looper.setIntervalMs(scheduleIntervalMs);
                looper.setCallback(new ScheduledLooperListener(this));
                looper.start();
            }
        }else {
            // Continuous mode registers once and keeps listening; HeartRateEventListener only
            // unregisters in scheduled mode.
            registerHeartRate();
        }
    }

    public void stopLooper(){
        looper.stop();
        unregisterHeartRate();
    }

    /**
     * Leaves detection results intact, so startMonitoring and the register methods can be called
     * again afterwards.
     */
    public void stop(){
        stopLooper();
        unregisterStepCounter();
        unregisterStepDetector();
    }

}
