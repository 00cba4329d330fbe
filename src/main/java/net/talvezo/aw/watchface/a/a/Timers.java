/*
 * Bundles three separate StepTimer instances and a StepHistory reference that stays null until it
 * is assigned.
 */
package net.talvezo.aw.watchface.a.a;

import net.talvezo.aw.watchface.a.a.a.StepHistory;

public class Timers {
    public final StepTimer heartRateTimer = new StepTimer();
    public final StepTimer stepCounterTimer = new StepTimer();
    public final StepTimer stepDetectorTimer = new StepTimer();
    public StepHistory history;

    public Timers() {
    }
}
