/*
 * Shows wind speed in knots: the metres-per-second string is parsed, converted and formatted to
 * one decimal by the owner's converter, then given the owner's suffix.
 */
package net.talvezo.render.text.item.weather;

import net.talvezo.weather.Weather;

class FloatConvertFormatter implements WeatherFormatter {

	final WeatherItem owner;

	FloatConvertFormatter(WeatherItem owner) {
		this.owner = owner;
	}

	@Override
	public String format(boolean enabled, Weather weather) {
		String formatted = "--";
		if (enabled)
			try {
				// A null or non-numeric speed throws here, and the empty catch leaves "--".
				float converted = Float.parseFloat(weather.windSpeedMps);
				formatted = this.owner.converter.formatOneDecimal(this.owner.converter.toKnots(converted)) + this.owner.suffix;
			} catch (Exception ignore) {
			}
		return formatted;
	}

}
