package net.talvezo.aw.watchface.a;

/**
 * Process-wide singleton for the watch and phone battery levels against their scales.
 */
public class Progress {
    private static final Progress instance = new Progress();
    private boolean ready = false;
    private int phoneBatteryScale = 100;
    /**
     * -1 marks "no reading yet". Until a value is set, the percent getters return -1%.
     */
    private int phoneBatteryLevel = -1;
    private int watchBatteryScale = 100;
    private int watchBatteryLevel = -1;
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

    public void setPhoneBatteryScale(int phoneBatteryScale) {
        this.phoneBatteryScale = phoneBatteryScale;
    }

    public void setPhoneBatteryLevel(int phoneBatteryLevel) {
        this.phoneBatteryLevel = phoneBatteryLevel;
    }

    public boolean isReady() {
        return this.ready;
    }

    public int getPhoneBatteryLevel() {
        return this.phoneBatteryLevel;
    }

    public void setWatchBatteryScale(int watchBatteryScale) {
        this.watchBatteryScale = watchBatteryScale;
    }

    public int getWatchBatteryLevel() {
        return this.watchBatteryLevel;
    }

    public void setWatchBatteryLevel(int watchBatteryLevel) {
        this.watchBatteryLevel = watchBatteryLevel;
    }

    /**
     * With level 250 and scale 1000 this gives 25.0. A scale of 0 gives Infinity or NaN,
     * since float division does not throw.
     */
    public float getWatchBatteryPercent() {
        return 100.0F * this.watchBatteryLevel / this.watchBatteryScale;
    }

    /**
     * For example, level 50 against the default scale of 100 gives 50.0. Values above the scale
     * give more than 100.
     */
    public float getPhoneBatteryPercent() {
        return 100.0F * this.phoneBatteryLevel / this.phoneBatteryScale;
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
