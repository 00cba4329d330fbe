/*
 * Flags set by SensorController's sensor detection; all start false until a sensor is found.
 */
package net.talvezo.aw.watchface.face05.sensor;

public class SensorAvailability {
    public boolean heartRateAvailable = false;
    public boolean stepCounterAvailable = false;
    public boolean stepDetectorAvailable = false;

    public SensorAvailability(){

    }
}
