/*
 * Shows hPa pressure as a whole number with the owner's suffix, or "--" when disabled or when the
 * pressure string cannot be parsed.
 */
package net.talvezo.render.text.item.weather;

import net.talvezo.weather.Weather;

class RoundedWholeFormatter implements WeatherFormatter {

    final WeatherItem owner;

    RoundedWholeFormatter(WeatherItem owner) {
        this.owner = owner;
    }

    @Override
    public String format(boolean enabled, Weather weather) {
        String formatted = "--";
        if (enabled)
            try {
                // The int cast truncates, so "1013.7" gives 1013.
                formatted = ((int) Double.parseDouble(weather.pressureHpa)) + this.owner.suffix;
            } catch (Exception ignore) {
            }
        return formatted;
    }

}
