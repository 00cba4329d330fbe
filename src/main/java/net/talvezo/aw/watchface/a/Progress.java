package net.talvezo.aw.watchface.a;

/**
 * Process-wide singleton for step and distance progress against their targets.
 */
public class Progress {
    private static final Progress instance = new Progress();
    private boolean ready = false;
    private int stepTarget = 100;
    /**
     * -1 marks "no reading yet". Until a value is set, the percent getters return -1%.
     */
    private int steps = -1;
    private int distanceTarget = 100;
    private int distance = -1;
    private boolean paused = false;
    private int lowThreshold = 50;
    private int highThreshold = 50;

    private Progress() {
    }

    public static Progress getInstance() {
        return instance;
    }

    public Progress setReady(boolean ready) {
        this.ready = ready;
        return this;
    }

    public void setStepTarget(int stepTarget) {
        this.stepTarget = stepTarget;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public boolean isReady() {
        return this.ready;
    }

    public int getSteps() {
        return this.steps;
    }

    public void setDistanceTarget(int distanceTarget) {
        this.distanceTarget = distanceTarget;
    }

    public int getDistance() {
        return this.distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * With distance 250 and target 1000 this gives 25.0. A target of 0 gives Infinity or NaN,
     * since float division does not throw.
     */
    public float getDistancePercent() {
        return 100.0F * (float) this.distance / (float) this.distanceTarget;
    }

    /**
     * For example, 50 steps against the default target of 100 gives 50.0. Values above the target
     * give more than 100.
     */
    public float getStepPercent() {
        return 100.0F * (float) this.steps / (float) this.stepTarget;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public int getLowThreshold() {
        return this.lowThreshold;
    }

    public int getHighThreshold() {
        return this.highThreshold;
    }
}
