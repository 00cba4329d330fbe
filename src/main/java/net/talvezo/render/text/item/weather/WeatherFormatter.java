package net.talvezo.render.text.item.weather;

import net.talvezo.weather.Weather;

/**
 * Turns weather data into display text; each implementation returns "--" when enabled is false.
 */
public interface WeatherFormatter {
	String format(boolean enabled, Weather weather);
}
