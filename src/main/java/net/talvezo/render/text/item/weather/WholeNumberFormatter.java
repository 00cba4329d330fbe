/*
 * Shows wind direction as a whole number with the owner's suffix, or "--" when disabled or when
 * the direction string cannot be parsed.
 */
package net.talvezo.render.text.item.weather;

import net.talvezo.weather.Weather;

class WholeNumberFormatter implements WeatherFormatter {

    final WeatherItem owner;

    WholeNumberFormatter(WeatherItem owner) {
        this.owner = owner;
    }

    @Override
    public String format(boolean enabled, Weather weather) {
        String formatted = "--";
        if (enabled)
            try {
                // The cast truncates toward zero: "247.9" gives 247.
                formatted = ((int) Double.parseDouble(weather.windDirectionNumber)) + this.owner.suffix;
            } catch (Exception ignore) {
            }
        return formatted;
    }

}
