package net.talvezo.render.text.item.weather;

import net.talvezo.weather.Weather;

/**
 * Renders the wind speed through the owner's weather model transform, then appends the suffix.
 */
class TransformedFormatter implements WeatherFormatter {

	final WeatherItem owner;

	TransformedFormatter(WeatherItem owner) {
		this.owner = owner;
	}

	@Override
	public String format(boolean enabled, Weather weather) {
		String formatted = "--";
		// When enabled is false, or the transform throws, the placeholder "--" is returned.
		if (enabled)
			try {
				formatted = this.owner.windFormatter.formatKph(weather.windSpeedMps) + this.owner.suffix;
			} catch (Exception ignore) {
			}
		return formatted;
	}

}
