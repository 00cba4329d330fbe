package net.talvezo.aw.watchface.face05;

import net.talvezo.aw.watchface.a.a.Timers;
import net.talvezo.aw.watchface.face05.sensor.SensorCallback;
import net.talvezo.aw.watchface.face05.sensor.SensorController;

/**
 * Bridges sensor events to the watch face service, limiting redraws caused by sensor activity to
 * one per five seconds.
 */
class FaceSensorListener implements SensorCallback {
    final AwWatchFaceService service;
    final Timers timers;

    FaceSensorListener(AwWatchFaceService service, Timers timers){
        this.service = service;
        this.timers = timers;
    }


    @Override
    public void onStepCountUpdated(SensorController controller, int steps) {

    }

    @Override
    public void onStepDetected(SensorController controller, long eventTime) {
        // Step events are accepted only while the service's stepCounterEnabled flag is set;
        // otherwise they are logged and dropped.
        if(!service.stepCounterEnabled) {
            System.err.println("error step_detected on this face");
            return;
        }

        service.stepSensor.recordStep();
        timers.stepDetectorTimer.tick();

        // redraw at most once every 5 seconds
        boolean needUpdate = false; long elapsedMs = timers.stepDetectorTimer.getElapsed();
        // Redraws only when more than 5000 ms have passed since the last reset and the face is
        // visible and interactive, e.g. steps at 2 s and 4 s after a reset cause no redraw, and
        // one at 6 s does.
        if(elapsedMs > 5 * 1000L && service.isEngineVisible() && !service.isAmbient()){
            needUpdate = true;
        }

        if(needUpdate){
            // The timer is reset only when a redraw happens, so the five seconds are measured from
            // the last redraw and not from the last step.
            timers.stepDetectorTimer.start();
            service.refreshEngine();
        }
    }

    @Override
    public void onHeartRateUpdated(SensorController controller, int heartRate) {
        // Heart rate readings are dropped unless heartRateEnabled is set.
        if(!service.heartRateEnabled) {
            System.err.println("error heart_rate_updated on this face");
            return;
        }

        timers.heartRateTimer.setCount(heartRate);

        // redraw at most once every 5 seconds
        boolean needUpdate = false; long elapsedMs = timers.heartRateTimer.getElapsed();
        if(elapsedMs > 5 * 1000L && service.isEngineVisible() && !service.isAmbient()){
            needUpdate = true;
        }

        if(needUpdate){
            // Uses heartRateTimer, separate from the step detector timer, so heart rate and step
            // redraws are throttled independently.
            timers.heartRateTimer.start();
            service.refreshEngine();
        }

    }

}
