package net.talvezo.render.text.item.weather;

import net.talvezo.weather.Weather;

/**
 * Picks the conversion of tempCurrentK by field type. The F types use the decrypt and encrypt
 * methods, and the C types use the Alt versions.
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

            // There is no try block here, so an exception from the conversion methods reaches the
            // caller.
            if (WeatherField.TEMPERATURE_F == this.fieldType) {
                return (weather.decrypt(weather.tempCurrentK) + this.owner.suffix);
            }

            if (WeatherField.TEMPERATURE_F_NO_FLOATING == this.fieldType) {
                return (weather.encrypt(weather.tempCurrentK)+ this.owner.suffix);
            }

            if (WeatherField.TEMPERATURE_F_WITH_UNIT == this.fieldType) {
                return (weather.decrypt(weather.tempCurrentK)+ this.owner.suffix);
            }

            if (WeatherField.TEMPERATURE_C == this.fieldType) {
                return (weather.decryptAlt(weather.tempCurrentK)+ this.owner.suffix);
            }

            if (WeatherField.TEMPERATURE_C_NO_FLOATING == this.fieldType) {
                return (weather.encryptAlt(weather.tempCurrentK)+ this.owner.suffix);
            }

            if (WeatherField.TEMPERATURE_C_WITH_UNIT == this.fieldType) {
                return (weather.decryptAlt(weather.tempCurrentK)+ this.owner.suffix);
            }

            // This is returned only for a type that is not a temperature.
            return "--";
    }

}
