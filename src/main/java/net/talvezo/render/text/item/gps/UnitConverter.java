/*
 * Converts meters and meters per second into other units and renders floats as text with one
 * decimal place or none.
 */
package net.talvezo.render.text.item.gps;

import java.text.DecimalFormat;

public class UnitConverter {

    /**
     * DecimalFormat rounds half-even and uses the default locale's separators, so 2.5 prints "2"
     * as a whole number. It is not synchronized, so format calls on one converter should not run
     * concurrently.
     */
    private final DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");
    private final DecimalFormat wholeNumberFormat = new DecimalFormat("0");

    public String formatOneDecimal(float number) {
        return this.oneDecimalFormat.format(number);
    }

    public String formatWholeNumber(float number) {
        return this.wholeNumberFormat.format(number);
    }

    public float toKnots(float speedMeterPerSec) {
        return speedMeterPerSec / 0.5144445f;
    }

    public float toMph(float speedMeterPerSec) {
        // Converts to miles per second, then multiplies by 3600 seconds per hour.
        return this.toMiles(speedMeterPerSec) * 3600;
    }

    public float toKmh(float speedMeterPerSec) {
        return speedMeterPerSec * 3600 / 1000;
    }

    public float toFeet(float altitudeMeter) {
        return altitudeMeter / 0.3048f;
    }

    public float toMiles(float meter) {
        return meter / 1609.344f;
    }


}
