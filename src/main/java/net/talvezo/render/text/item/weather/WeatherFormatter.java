package net.talvezo.render.text.item.weather;

import net.talvezo.weather.Weather;

/**
 * Turns weather data into display text; each implementation returns "--" when idle is false.
 */
public interface WeatherFormatter {
	String format(boolean idle, Weather weather);
}
