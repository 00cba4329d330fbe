package net.talvezo.weather.units;

/**
 * kelvin, fahrenheit, celsius
 */
public enum TemperatureUnit{
	/**
	 * Unit K leaves the converted string as the raw input.
	 */
	K, F, C;
}
