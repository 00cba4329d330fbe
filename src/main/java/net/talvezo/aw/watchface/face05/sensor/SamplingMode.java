/*
 * Heart-rate sampling: listen continuously, or re-register on each looper tick.
 */
package net.talvezo.aw.watchface.face05.sensor;

public enum SamplingMode {
    CONTINUOUS,
    SCHEDULED,
}
