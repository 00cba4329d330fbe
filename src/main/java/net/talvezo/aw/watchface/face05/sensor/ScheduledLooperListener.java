/*
 * On each looper tick, re-registers the heart-rate listener if the previous reading already
 * unregistered it.
 */
package net.talvezo.aw.watchface.face05.sensor;

class ScheduledLooperListener implements LooperListener {
    final SensorController controller;

    ScheduledLooperListener(SensorController controller){
        this.controller = controller;
    }
    @Override
    public void onTick(PeriodicLooper looper) {
        if(!controller.registered) {
            controller.registerHeartRate();
        }
    }
}
