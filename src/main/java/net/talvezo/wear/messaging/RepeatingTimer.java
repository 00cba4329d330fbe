/*
 * Runs a task repeatedly at a fixed interval on a single-thread scheduler. Each tick goes through
 * a ThrottledTask, which counts runs, spaces them and calls complete once maxRuns is reached. stop
 * cancels the schedule; shutdown also shuts the executor down, so the timer cannot be started
 * again.
 */
package net.talvezo.wear.messaging;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class RepeatingTimer {
    private ScheduledFuture future;
    private final Runnable task;
    /**
     * Incremented by ThrottledTask before each run and reset to 0 by start and stop.
     */
    volatile long runCount;
    /**
     * Compared for equality with runCount, so a negative value means the task never completes on
     * its own.
     */
    final int maxRuns;
    final long intervalMillis;

    /**
     * With a single thread, ticks never run concurrently.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private boolean running = false;
    private TaskDispatcher callback = null;
    boolean debug = false;
    long lastRunTime = 0;

    public RepeatingTimer(Runnable task, int maxRuns, long intervalMillis) {
        this(task, maxRuns, intervalMillis, false);
    }

    public RepeatingTimer(Runnable task, int maxRuns, long intervalMillis, boolean debug) {
        this.task = task;
        this.runCount = 0;
        this.maxRuns = maxRuns;
        this.intervalMillis = intervalMillis;
        this.debug = debug;
    }

    /**
     * The callback is dispatched before stop and release, because release clears it.
     */
    final void complete() {
        if (callback != null) {
            callback.dispatch(task);
        }
        stop();
        release();
    }

    private void release() {
        this.callback = null;
        // shutdownNow interrupts a running tick, and after it a call to start throws
        // RejectedExecutionException.
        this.executor.shutdownNow();
    }

    public void start() {
        this.runCount = 0;
        this.running = true;
        // The initial delay of 0 runs the first tick immediately.
        future =  executor.scheduleAtFixedRate(new ThrottledTask(this, task), 0, intervalMillis, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        this.runCount = 0;
        this.running = false;
        if (future != null) {
            // cancel(true) interrupts a tick in progress, which ThrottledTask catches, ending the
            // tick quietly.
            future.cancel(true);
        }
    }

    public void shutdown() {
        stop();
        release();
    }

    public long currentTime() {
        return System.currentTimeMillis();
    }

}
