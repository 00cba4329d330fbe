/*
 * Formats the current temperature, stored in Kelvin, through the Weather formatting helpers
 * according to the field type fixed at construction, and appends the owner's suffix.
 */
package net.talvezo.render.text.item.weather;

import net.talvezo.weather.Weather;

/**
 * Picks the conversion of tempCurrentK by field type. The F types use the Fahrenheit
 * methods, and the C types the Celsius ones.
 */
class TemperatureField implements WeatherFormatter {

    final WeatherItem owner;
    final WeatherField fieldType;

    TemperatureField(WeatherItem owner, WeatherField type) {
        this.owner = owner;
        this.fieldType = type;
    }

    @Override
    public String format(boolean enabled, Weather weather) {
        if (!enabled) {
            return "--";
        }

            // The checks run in order and each returns on a match. The _WITH_UNIT types call the
            // same helper as the plain ones, so any unit text comes only from the owner's suffix.
            // Nothing is caught here, so a null weather while enabled throws to the caller.
            if (WeatherField.TEMPERATURE_F == this.fieldType) {
                return (weather.formatFahrenheit(weather.tempCurrentK) + this.owner.suffix);
            }

            if (WeatherField.TEMPERATURE_F_NO_FLOATING == this.fieldType) {
                return (weather.formatFahrenheitWhole(weather.tempCurrentK)+ this.owner.suffix);
            }

            if (WeatherField.TEMPERATURE_F_WITH_UNIT == this.fieldType) {
                return (weather.formatFahrenheit(weather.tempCurrentK)+ this.owner.suffix);
            }

            if (WeatherField.TEMPERATURE_C == this.fieldType) {
                return (weather.formatCelsius(weather.tempCurrentK)+ this.owner.suffix);
            }

            if (WeatherField.TEMPERATURE_C_NO_FLOATING == this.fieldType) {
                return (weather.formatCelsiusWhole(weather.tempCurrentK)+ this.owner.suffix);
            }

            if (WeatherField.TEMPERATURE_C_WITH_UNIT == this.fieldType) {
                return (weather.formatCelsius(weather.tempCurrentK)+ this.owner.suffix);
            }

            // Reached only for a field type outside the six temperature types, which gives "--".
            return "--";
    }

}
