/*
 * Holds day records keyed by date string in insertion order, along with the sensitivity that
 * StepCounter reads when it records a step.
 */
package net.talvezo.aw.watchface.a.a.a;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StepHistory {
    private final Map dailyRecords = new LinkedHashMap();
    /**
     * The step detector sensitivity, a row index into StepCounter's intensity table: 0..10.
     */
    private int sensitivity = 5;

    public StepHistory() {
    }

    /**
     * Creates and stores an empty record for today on first use, so calling it can raise size by
     * one.
     */
    public DailyRecord getToday() {
        String today = DailyRecord.todayKey();
        DailyRecord todayRecord = (DailyRecord) this.dailyRecords.get(today);
        if (todayRecord == null) {
            todayRecord = new DailyRecord();
            todayRecord.date = today;
            this.dailyRecords.put(today, todayRecord);
        }

        return todayRecord;
    }

    /**
     * No range check is made here; StepCounter falls back to the row-5 values for an index outside
     * 0..10.
     */
    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    /**
     * The key is taken from record.date, not from the date argument.
     */
    void addRecord(String date, DailyRecord record) {
        this.dailyRecords.put(record.date, record);
    }

    public int size() {
        return this.dailyRecords.size();
    }

    void clear() {
        this.dailyRecords.clear();
    }

    /**
     * Lines come out in the order the days were first added, with one serialized record per day.
     */
    List toLines() {
        Set keys = this.dailyRecords.keySet();
        ArrayList lines = new ArrayList();

        String key;
        for (Iterator iterator = keys.iterator(); iterator.hasNext(); lines.add(((DailyRecord) this.dailyRecords.get(key)).serialize())) {
            key = (String) iterator.next();
        }

        return lines;
    }

    public int getSensitivity() {
        return this.sensitivity;
    }
}
