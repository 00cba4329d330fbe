/*
 * Holds one day of step data in a text form: serialize writes four comma-separated key=value
 * fields, and parse reads them back by position into the public fields. The date is an eight-digit
 * year-month-day key from a shared formatter, which todayKey and getDate use in both directions.
 */
package net.talvezo.aw.watchface.a.a.a;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DailyRecord {
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    public String date;
    public int stepCount;
    public long walkingSeconds;
    public long walkingCentiMeters;
    /**
     * This field is package-private and is not part of the serialized line, so a record read back
     * from text starts at 0.
     */
    long lastUpdate = 0L;

    public DailyRecord() {
    }

    public static String todayKey() {
        return dateFormat.format(new Date());
    }

    /**
     * Returns the text after the first '=' and before any second one; with no '=' the index error
     * is caught and null is returned.
     */
    private String parseField(String kvPair) {
        String value = null;

        try {
            String[] parts = kvPair.split("=");
            value = parts[1];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    public Date getDate() {
        Date d = new Date();

        try {
            d = dateFormat.parse(this.date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d;
    }

    /**
     * Only field positions matter, not key names, and fields past the fourth are ignored. On
     * failure it returns false, but fields assigned before the failing one keep their new values.
     */
    public boolean parse(String logLine) {
        boolean result = true;

        try {
            String[] fields = logLine.split(",");
            String dateKV = fields[0];
            String stepCountKV = fields[1];
            String walkingSecondsKV = fields[2];
            String walkingCentiMetersKV = fields[3];
            this.date = this.parseField(dateKV);
            this.stepCount = Integer.parseInt(this.parseField(stepCountKV));
            this.walkingSeconds = Long.parseLong(this.parseField(walkingSecondsKV));
            this.walkingCentiMeters = Long.parseLong(this.parseField(walkingCentiMetersKV));
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    public String serialize() {
        String dateKV = "date=" + this.date;
        String stepCountKV = "stepCount=" + this.stepCount;
        String walkingSecondsKV = "totalWalkingSec=" + this.walkingSeconds;
        String walkingCentiMetersKV = "totalWalkingCentiMeters=" + this.walkingCentiMeters;
        String line = dateKV + "," + stepCountKV + "," + walkingSecondsKV + "," + walkingCentiMetersKV;
        return line;
    }
}
