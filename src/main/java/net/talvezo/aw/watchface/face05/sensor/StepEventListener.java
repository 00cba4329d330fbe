/*
 * Handles step counter and step detector events for a SensorController, storing the counter total
 * and reporting either totals or individual detected steps to the controller's callback.
 */
package net.talvezo.aw.watchface.face05.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class StepEventListener implements SensorEventListener {
    final SensorController controller;

    StepEventListener(SensorController controller){
        this.controller=controller;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType() == Sensor.TYPE_STEP_COUNTER){
            controller.steps = (int)event.values[0];
            if(controller.stepsFromCounter){
                // report each newly counted step as a detected step
                int dc = controller.steps - controller.lastStepCount;
                // With lastStepCount 100 and a reading of 103, dc is 3 and three events share one
                // timestamp; the first reading (baseline -1) or a lower total reports nothing.
                if(controller.lastStepCount >= 0 && dc > 0){
                    controller.lastEventTime = System.currentTimeMillis();
                    for(int i = 0; i < dc; i += 1){
                        if(null != controller.listener) {
                            controller.listener.onStepDetected(controller, controller.lastEventTime);
                        }
                    }
                }
            }else {
                // normal step counter callback
                if (null != controller.listener) {
                    controller.listener.onStepCountUpdated(controller, controller.steps);
                }
            }
            // Updated on every counter event, including a lower total, so the next difference
            // starts from the latest reading.
            controller.lastStepCount = controller.steps;
        }else if(event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR){
            // Each detector event stands for one step, stamped with wall-clock time rather than
            // the event's own timestamp.
            controller.lastEventTime = System.currentTimeMillis();
            if(null != controller.listener) {
                controller.listener.onStepDetected(controller, controller.lastEventTime);
            }
        }
    }
}
