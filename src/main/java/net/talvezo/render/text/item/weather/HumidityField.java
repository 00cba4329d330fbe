/*
 * Formats the humidity percentage with the owner's suffix, optionally padding values under 100
 * with a leading space; it gives "--" when disabled or when reading the weather fails.
 */
package net.talvezo.render.text.item.weather;

import net.talvezo.weather.Weather;

class HumidityField implements WeatherFormatter {

    final WeatherItem owner;
    final WeatherField fieldType;

    HumidityField(WeatherItem owner, WeatherField type) {
        this.owner = owner;
        this.fieldType = type;
    }

    @Override
    public String format(boolean enabled, Weather weather) {
        if (!enabled) {
            return "--";
        }

        String humidityText = "--";
        try {
            humidityText = (weather.humidityPercent + this.owner.suffix);
            // Padding keeps the width steady: "65" with suffix "%" becomes " 65%", while "100"
            // stays "100%". If the text is not an integer, parseInt throws and the unpadded text
            // set just above is returned.
            if (WeatherField.HUMIDITY_PERCENT_FORMATTED == this.fieldType) {
                if (Integer.parseInt(weather.humidityPercent) < 100) {
                    humidityText = " " + (weather.humidityPercent + this.owner.suffix);
                }
            }
        } catch (Exception e) {

        }
        return humidityText;
    }


}
