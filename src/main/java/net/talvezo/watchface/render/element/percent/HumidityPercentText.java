/*
 * Shows the value from getPhoneBatteryLevel as a percent field.
 */
package net.talvezo.watchface.render.element.percent;

import net.talvezo.text2.TextUtil;
import net.talvezo.time.state.TimeTextFormatter;

public class HumidityPercentText extends TimeTextFormatter {
    @Override
    public String formatValue() {
        StringBuilder result = new StringBuilder();
        int humidity = getPhoneBatteryLevel();
        // Negative values give " --%"; others get three leading spaces and go through
        // TextUtil.tail with length 4.
        if (humidity >= 0)
            result.append(TextUtil.tail("   " + humidity + "%", 4));
        else
            result.append(" --%");
        return result.toString();
    }
}
