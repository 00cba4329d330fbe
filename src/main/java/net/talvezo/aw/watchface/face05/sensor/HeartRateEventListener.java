/*
 * Handles heart-rate sensor events for a SensorController: stores each reading on the controller
 * and forwards nonzero readings to its callback.
 */
package net.talvezo.aw.watchface.face05.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class HeartRateEventListener implements SensorEventListener {
    final SensorController controller;

    HeartRateEventListener(SensorController controller){
       this.controller = controller;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType() == Sensor.TYPE_HEART_RATE) {
            controller.heartRate = (int)event.values[0];
            // Zero readings are stored but neither reported nor used to unregister, so in
            // scheduled mode the sensor keeps listening until a nonzero value arrives.
            if(controller.heartRate != 0) {
                if(null != controller.listener) {
                    controller.listener.onHeartRateUpdated(controller, controller.heartRate);
                }
                // in scheduled mode, stop listening until the next tick
                if(SamplingMode.SCHEDULED == controller.mode){
                    controller.unregisterHeartRate();
                }
            }
        }
    }
}
