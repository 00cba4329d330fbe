package net.talvezo.render.text.item.weather;

import net.talvezo.weather.Weather;

/**
 * Renders the wind direction name as received, followed by the owner's suffix.
 */
class SecondaryFormatter implements WeatherFormatter {

    final WeatherItem owner;

    SecondaryFormatter(WeatherItem owner) {
        this.owner = owner;
    }

    @Override
    public String format(boolean enabled, Weather weather) {
        String formatted = "--";
        // A null name prints as "null"; the placeholder "--" is shown only when enabled is false.
        if (enabled)
            try {
                formatted = weather.windDirectionName + this.owner.suffix;
            } catch (Exception ignore) {
            }
        return formatted;
    }

}
