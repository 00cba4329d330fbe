/*
 * Callback that PeriodicLooper's receiver invokes on each alarm tick.
 */
package net.talvezo.aw.watchface.face05.sensor;

public interface LooperListener {
    public void onTick(PeriodicLooper looper);
}
