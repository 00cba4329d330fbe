/*
 * Receiver of SensorController events: step counter totals, single detected steps with a
 * timestamp, and heart-rate readings.
 */
package net.talvezo.aw.watchface.face05.sensor;

public interface SensorCallback {
    public void onStepCountUpdated(SensorController controller, int totalCount);
    public void onStepDetected(SensorController controller, long timestamp);
    public void onHeartRateUpdated(SensorController controller, int heartRate);
}
