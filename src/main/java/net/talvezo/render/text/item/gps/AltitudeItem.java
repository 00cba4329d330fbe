/*
 * Turns the GPS altitude held in the extra state into display text in feet or meters, with an
 * optional unit suffix and either one decimal or a whole number. formatValue() delegates to
 * formatCurrent, which reads the reading, keeps the last enabled value and passes it in meters to
 * the private formatter, which converts it and applies the low-altitude thresholds.
 */
package net.talvezo.render.text.item.gps;

import net.talvezo.aw.gps.model.EnabledValue;
import net.talvezo.time.state.ExtraState;
import net.talvezo.time.state.TimeTextFormatter;

public class AltitudeItem extends TimeTextFormatter {

    private AltitudeUnit unit = AltitudeUnit.FEET;
    public boolean useWholeNumbers = false;
    private final UnitConverter converter = new UnitConverter();
    /**
     * Last altitude in meters seen while GPS altitude was enabled. It is shown again while
     * altitude is disabled, and it is 0.0 until the first enabled reading.
     */
    private double cachedValue = 0.0;
    public boolean showUnit = false;

    public AltitudeItem(AltitudeUnit unit, boolean showUnit) {
        this.unit = unit;
        this.showUnit = showUnit;
    }

    /**
     * Values under 500 ft or 200 m print as a
     * threshold string instead of a number. For example, 100 m is about 328 ft, so it prints
     * "<500ft".
     */
    private String formatValue(float altitudeMeter, boolean showUnit) {
        String unitStr = "";

        switch (this.unit) {
            case FEET:
                unitStr = "ft";
                if (false == showUnit) {
                    unitStr = "";
                }
                // The threshold is checked after conversion. For example, 1000 m becomes about
                // 3280.84 ft, which prints as "3280.8ft", or "3281ft" with whole numbers.
                if (converter.toFeet(altitudeMeter) < 500) {
                    return "<500" + unitStr;
                }
                if (useWholeNumbers) {
                    return converter.formatWholeNumber(converter.toFeet(altitudeMeter)) + unitStr;
                } else {
                    return converter.formatOneDecimal(converter.toFeet(altitudeMeter)) + unitStr;
                }
            case METER:
                unitStr = "m";
                if (false == showUnit) {
                    unitStr = "";
                }
                // Meters are compared without conversion, so 150 m gives "<200m" and 250 m gives
                // "250.0m" or "250m".
                if (altitudeMeter < 200) {
                    return "<200" + unitStr;
                }
                if (useWholeNumbers) {
                    return converter.formatWholeNumber(altitudeMeter) + unitStr;
                } else {
                    return converter.formatOneDecimal(altitudeMeter) + unitStr;
                }

        }
        return "";
    }

    @Override
    public String formatValue() {
        return this.formatCurrent(this.showUnit);
    }

    public String formatCurrent(boolean showUnit) {
        try {

            ExtraState extra = this.getExtraState();
            if (false == extra.enabled) {
                // With the extra state off, 0 m is formatted, so the item shows "<500" or "<200"
                // plus any unit text.
                return this.formatValue(0, showUnit);
            }

            EnabledValue altitude = extra.gpsData.altitude;

            // The cast throws when the value is not a Double, and unboxing a null value while
            // enabled throws too. These exceptions, like a missing state, are caught below,
            // printed, and turned into an empty string.
            Double value = (Double) altitude.value;

            if (altitude.enabled) {
                this.cachedValue = value;
                return this.formatValue((float) value.doubleValue(), showUnit);
            } else {
                return this.formatValue((float) this.cachedValue, showUnit);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return "";
    }

}
