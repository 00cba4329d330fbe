/*
 * Single shared instance holding an active flag and one Timers object made with it, so all callers
 * share the same timers; setActive returns the instance for chaining.
 */
package net.talvezo.aw.watchface.a.a;

public class Tracker {
    private static final Tracker instance = new Tracker();
    private boolean active = false;
    private final Timers timers = new Timers();

    private Tracker() {
    }

    public static Tracker getInstance() {
        return instance;
    }

    public Tracker setActive(boolean active) {
        this.active = active;
        return this;
    }

    public boolean isActive() {
        return this.active;
    }

    public Timers getTimers() {
        return this.timers;
    }
}
