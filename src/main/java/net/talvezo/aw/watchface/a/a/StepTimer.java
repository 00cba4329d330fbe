/*
 * Keeps a count together with the time of its last change, and a start time for measuring elapsed
 * milliseconds; tick and setCount both refresh the last-change time.
 */
package net.talvezo.aw.watchface.a.a;

public class StepTimer {
    private int count = 0;
    private long lastTick = -1L;
    private long startTime = -1L;
    private boolean running;

    public void start() {
        this.startTime = System.currentTimeMillis();
    }

    public void setCount(int count) {
        this.count = count;
        this.lastTick = System.currentTimeMillis();
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Before start is called, startTime is -1, so the result is the current epoch milliseconds
     * plus one.
     */
    public long getElapsed() {
        return System.currentTimeMillis() - this.startTime;
    }

    public void tick() {
        ++this.count;
        this.lastTick = System.currentTimeMillis();
    }
}
