package net.talvezo.watchface.render.element.percent;

import net.talvezo.text2.TextUtil;
import net.talvezo.time.state.TimeTextFormatter;

/**
 * Shows pressure from the watch battery level as a four-character percent field, for example 42 becomes " 42%".
 */
public class PressurePercentText extends TimeTextFormatter {
    @Override
    public String formatValue() {
        StringBuilder result = new StringBuilder();
        int pressure = getWatchBatteryLevel();
        // A negative value is treated as missing and rendered as " --%", which has the same width.
        if (pressure >= 0)
            result.append(TextUtil.tail("   " + pressure + "%", 4));
        else
            result.append(" --%");
        return result.toString();
    }
}
