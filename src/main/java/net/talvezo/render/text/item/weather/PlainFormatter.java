package net.talvezo.render.text.item.weather;

import net.talvezo.weather.Weather;

/**
 * Renders the wind speed string exactly as received, followed by the owner's suffix.
 */
class PlainFormatter implements WeatherFormatter {

    final WeatherItem owner;

    PlainFormatter(WeatherItem owner) {
        this.owner = owner;
    }

    @Override
    public String format(boolean enabled, Weather weather) {
        String formatted = "--";
        // A null speed concatenates as the text "null" and does not throw, so "--" appears only
        // when enabled is false.
        if (enabled)
            try {
                formatted = weather.windSpeedMps + this.owner.suffix;
            } catch (Exception ignore) {
            }
        return formatted;
    }

}
