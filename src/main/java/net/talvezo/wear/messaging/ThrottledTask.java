/*
 * Wraps a timer's task to count its runs and space them out. Each tick sleeps for 90% of whatever
 * remains of the interval since the previous run, then runs the task. It calls the timer's
 * complete once the run count reaches maxRuns. An interrupt ends the tick without running the
 * task.
 */
package net.talvezo.wear.messaging;

public class ThrottledTask implements Runnable {
    final RepeatingTimer timer;
    private final Runnable task;

    public ThrottledTask(RepeatingTimer timer, Runnable task) {
        this.timer = timer;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // Thread.interrupted also clears the flag, so the interrupt is consumed here.
            if(Thread.interrupted()) {
                throw new InterruptedException();
            }

            // Counted before the sleep, so an interrupted tick still counts as a run.
            timer.runCount++;
            long now = timer.currentTime();
            long elapsed = now - timer.lastRunTime;
            long delay = 0L;
            // With an interval of 1000 and an elapsed time of 400, the delay is 600 and the sleep
            // is 540 ms. On the first tick, lastRunTime is 0, so the elapsed time exceeds the
            // interval and there is no delay.
            if(timer.intervalMillis > elapsed) {
                delay = timer.intervalMillis - elapsed;
                if(timer.debug) {
                    ;
                }
            }

            // Wait out most of what remains of the interval since the previous run
            Thread.sleep((long)(delay * 0.9D));
            // This stores the time read before sleeping, not the time after waking.
            timer.lastRunTime = now;
            task.run();
            if(timer.debug) {
                ;
            }

            // Equality only: with maxRuns of -1, this never fires.
            if(timer.runCount == timer.maxRuns) {
                timer.complete();
            }

            if(Thread.interrupted()) {
                throw new InterruptedException();
            }
        } catch (InterruptedException e) {
            // An interrupt ends this tick without rethrowing, so the scheduler keeps its schedule
            // unless it was cancelled.
            ;
        }

    }
}
