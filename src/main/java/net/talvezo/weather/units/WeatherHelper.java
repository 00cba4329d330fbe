/*
 * Empty class with no fields or methods.
 */
package net.talvezo.weather.units;

public class WeatherHelper {
}
