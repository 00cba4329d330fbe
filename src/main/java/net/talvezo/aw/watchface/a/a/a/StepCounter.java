/*
 * Counts steps into a per-day history that is kept as a text file in the app's files directory.
 * loadHistory rebuilds the history from the file, and recordStep updates today's record on each
 * call according to the history's sensitivity. Every 55th recordStep call rewrites the file
 * through saveHistory.
 */
package net.talvezo.aw.watchface.a.a.a;

import android.content.Context;

import java.util.Date;
import java.util.List;

public class StepCounter {
    /**
     * Each row is {chance of counting a step, multiplier for walking time}, selected by the
     * history's sensitivity.
     */
    private static double[][] intensityTable = new double[][]{{0.0D, 0.0D}, {0.05D, 0.1D}, {0.1D, 0.15D}, {0.25D, 0.3D}, {0.5D, 0.5D}, {1.0D, 1.0D}, {2.0D, 2.0D}, {4.0D, 3.5D}, {7.0D, 6.0D}, {10.0D, 8.0D}, {15.0D, 10.0D}};
    private final TextFileIo file = new TextFileIo();
    private final StepHistory history = new StepHistory();
    private int saveCounter = 0;
    private Context context;

    public StepCounter(Context context) {
        this.context = context;
    }

    private String getHistoryPath() {
        return this.getContext().getFilesDir().getAbsolutePath() + "/step_counter_history.txt";
    }

    public Context getContext() {
        return this.context;
    }

    public int getDayCount() {
        return this.history.size();
    }

    /**
     * Clears the history first, so a reload replaces it rather than merging; a later line with the
     * same date replaces the earlier record but keeps its place in the map order.
     */
    public void loadHistory() {
        this.history.clear();
        Date now = new Date();
        String logFilePath = this.getHistoryPath();
        if (this.file.fileExists(logFilePath)) {
            List lines = this.file.readLines(logFilePath);
            int count = lines.size();

            for (int i = 0; i < count; ++i) {
                String line = (String) lines.get(i);
                DailyRecord day = new DailyRecord();
                // skip lines that do not parse, and keep only the last 30 days
                if (day.parse(line) && 2592000000L >= now.getTime() - day.getDate().getTime()) {
                    this.history.addRecord(day.date, day);
                }
            }
        }

    }

    /**
     * Overwrites the whole file with one line per stored day, so days dropped by loadHistory
     * disappear from disk at the next save.
     */
    public void saveHistory() {
        String logFilePath = this.getHistoryPath();
        List lines = this.history.toLines();

        for (int i = 0; i < lines.size(); ++i) {
        }

        this.file.writeLines(logFilePath, lines, false);
    }

    public StepHistory getHistory() {
        return this.history;
    }

    public void recordStep() {
        DailyRecord today = this.history.getToday();
        // With the default sensitivity of 5 this selects {1.0, 1.0}, which adds one step and 75 cm
        // per call.
        int intensityIndex = this.history.getSensitivity();
        double chanceSuccess = 1.0D;
        double walkingIncr = 0.0D;

        try {
            chanceSuccess = intensityTable[intensityIndex][0];
            walkingIncr = intensityTable[intensityIndex][1];
        } catch (Exception e) {
            e.printStackTrace();
            walkingIncr = 1.0D;
        }

        // A chance of 1 or more adds its integer part as steps, at 75 cm each: sensitivity 8 adds
        // 7 steps and 525 cm per call.
        if (chanceSuccess >= 1.0D) {
            int steps = (int) chanceSuccess;
            today.stepCount += steps;
            today.walkingCentiMeters += steps * 75;
        } else {
            // For chance 0.25 this is (int) 4.0 times a random number in [0, 1), so roll is 0 in
            // about one call of four. For chance 0.0 the divisor is infinite and the cast gives
            // Integer.MAX_VALUE, so a step is practically never counted.
            int roll = (int) ((int) (1.0D / chanceSuccess) * Math.random());
            if (roll == 0) {
                ++today.stepCount;
                today.walkingCentiMeters += 75L;
                walkingIncr = 1.0D;
            } else {
                walkingIncr = 0.0D;
            }
        }

        long previousUpdate = today.lastUpdate;
        long nowMillis = System.currentTimeMillis();
        long elapsedMillis = nowMillis - previousUpdate;
        // The first call after loading sees lastUpdate 0, so the gap is huge and this flat 4000 is
        // added.
        if (elapsedMillis > 30000L) {
            today.walkingSeconds += 4000L;
        }

        // Gaps from 10 to 30 seconds add nothing; a 2000 ms gap at multiplier 1.0 adds 2000.
        if (elapsedMillis < 10000L) {
            today.walkingSeconds = (long) ((double) elapsedMillis * walkingIncr) + today.walkingSeconds;
        }

        today.lastUpdate = nowMillis;

        try {
            ++this.saveCounter;
            // The counter is reset before the save, so a save that throws is tried again 55 calls
            // later.
            if (this.saveCounter == 55) {
                this.saveCounter = 0;
                this.saveHistory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
