package net.talvezo.render.text.item.weather;

import net.talvezo.weather.Weather;

/**
 * Renders the inch-of-mercury pressure string as received, followed by the owner's suffix.
 */
class TertiaryFormatter implements WeatherFormatter {

    final WeatherItem owner;

    TertiaryFormatter(WeatherItem owner) {
        this.owner = owner;
    }

    @Override
    public String format(boolean enabled, Weather weather) {
        String formatted = "--";
        // A null value prints as "null"; the placeholder "--" is shown only when enabled is false.
        if (enabled)
            try {
                formatted = weather.pressureInchHg + this.owner.suffix;
            } catch (Exception ignore) {
            }
        return formatted;
    }

}
