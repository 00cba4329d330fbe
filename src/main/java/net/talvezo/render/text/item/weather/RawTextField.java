/*
 * Shows the weather's windSpeedMph value unchanged, followed by the owner's suffix, or "--" when
 * disabled or when reading the weather fails.
 */
package net.talvezo.render.text.item.weather;

import net.talvezo.weather.Weather;

class RawTextField implements WeatherFormatter {

    final WeatherItem owner;

    RawTextField(WeatherItem owner) {
        this.owner = owner;
    }

    @Override
    public String format(boolean enabled, Weather weather) {
        if (!enabled) {
            return "--";
        }

        try {
            return weather.windSpeedMph + this.owner.suffix;
        } catch (Exception e) {

        }
        return "--";
    }
}
