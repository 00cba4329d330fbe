/*
 * Turns the GPS speed, given in meters per second, into display text in m/s, km/h, MPH or knots,
 * with an optional unit suffix and one decimal or a whole number. formatValue() delegates to
 * formatCurrent, which reads the speed from the extra state, caches the last enabled reading and
 * hands it to the private formatter, which converts it through UnitConverter.
 */
package net.talvezo.render.text.item.gps;

import net.talvezo.aw.gps.model.EnabledValue;
import net.talvezo.time.state.ExtraState;
import net.talvezo.time.state.TimeTextFormatter;

public class SpeedItem extends TimeTextFormatter {

    private SpeedUnit unit = SpeedUnit.METER_PER_SEC;
    public boolean useWholeNumbers = false;
    private final UnitConverter converter = new UnitConverter();
    /**
     * Last speed in m/s seen while GPS speed was enabled. It is reused while speed is disabled and
     * is 0.0 before any reading.
     */
    private float cachedValue = 0.0f;
    public boolean showUnit = false;

    public SpeedItem(SpeedUnit unit, boolean showUnit) {
        this.unit = unit;
        this.showUnit = showUnit;
    }

    /**
     * Unlike altitude, speed has no low-value threshold. For 10 m/s with one decimal, km/h gives
     * 10*3600/1000 = "36.0", MPH gives about 22.37 so "22.4", and knots about 19.44 so "19.4".
     */
    private String formatValue(float speedMeterPerSec, boolean showUnit) {
        String unitStr = "";

        switch (this.unit) {
            case KILO_METER_PER_HOUR:
                unitStr = "km/h";

                if (false == showUnit) {
                    unitStr = "";
                }

                if (useWholeNumbers) {
                    return converter.formatWholeNumber(converter.toKmh(speedMeterPerSec)) + unitStr;
                } else {
                    return converter.formatOneDecimal(converter.toKmh(speedMeterPerSec)) + unitStr;
                }
            case METER_PER_SEC:
                unitStr = "m/s";

                if (false == showUnit) {
                    unitStr = "";
                }

                if (useWholeNumbers) {
                    return converter.formatWholeNumber(speedMeterPerSec) + unitStr;
                } else {
                    return converter.formatOneDecimal(speedMeterPerSec) + unitStr;
                }
            case MILES_PER_HOUR:
                unitStr = "MPH";
                if (false == showUnit) {
                    unitStr = "";
                }

                if (useWholeNumbers) {
                    return converter.formatWholeNumber(converter.toMph(speedMeterPerSec)) + unitStr;
                } else {
                    return converter.formatOneDecimal(converter.toMph(speedMeterPerSec)) + unitStr;
                }
            case KNOT:
                unitStr = "kn";
                if (false == showUnit) {
                    unitStr = "";
                }
                if (useWholeNumbers) {
                    return converter.formatWholeNumber(converter.toKnots(speedMeterPerSec)) + unitStr;
                } else {
                    return converter.formatOneDecimal(converter.toKnots(speedMeterPerSec)) + unitStr;
                }

        }
        return "";
    }

    @Override
    public String formatValue() {
        return this.formatCurrent(this.showUnit);
    }

    public String formatCurrent(boolean showUnit) {

        ExtraState extra = this.getExtraState();
        if (false == extra.enabled) {
            // With the extra state off, 0 m/s is formatted, for example "0.0m/s".
            return this.formatValue(0, showUnit);
        }

        EnabledValue speedEnabled = extra.gpsData.speed;

        // Nothing is caught in this method. A value that is not a Float throws ClassCastException,
        // and a null value while enabled throws NullPointerException on unboxing; both reach the
        // caller.
        Float speed = (Float) speedEnabled.value;

        if (speedEnabled.enabled) {
            this.cachedValue = speed;
            return this.formatValue(speed.floatValue(), showUnit);
        } else {
            return this.formatValue(this.cachedValue, showUnit);
        }

    }

}
