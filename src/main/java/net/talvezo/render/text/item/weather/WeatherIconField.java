/*
 * Maps the weather's day-or-night flag and simplified sky condition to a one-character code, with
 * one table for DAY and another for every other value. It returns "--" when disabled.
 */
package net.talvezo.render.text.item.weather;

import net.talvezo.weather.Weather;
import net.talvezo.weather.units.DayNight;
import net.talvezo.weather.units.SkyCondition;

class WeatherIconField implements WeatherFormatter {

    final WeatherItem owner;

    WeatherIconField(WeatherItem owner) {
        this.owner = owner;
    }

    @Override
    public String format(boolean enabled, Weather weather) {
        if (!enabled) {
            return "--";
        }

        String iconText;

        DayNight dayNight = weather.dayOrNight;
        SkyCondition condition = weather.simpleWeather;
        // Any dayOrNight other than DAY, null included, uses the second table. A null condition
        // makes the switch throw NullPointerException, which is not caught here.
        if (DayNight.DAY == dayNight) {
            switch (condition) {
                case CLEAR:
                    iconText = "B";
                    break;

                case THUNDER:
                    iconText = "P";
                    break;

                case UNKNOWN:
                    iconText = "?";
                    break;

                case FEW_CLOUDS:
                    iconText = "H";
                    break;

                case CLOUDS:
                    iconText = "N";
                    break;

                case THICK_CLOUDS:
                    iconText = "Y";
                    break;

                case SHOWER_RAIN:
                    iconText = "R";
                    break;

                case RAIN:
                    iconText = "Q";
                    break;

                case MIST:
                    iconText = "M";
                    break;

                case SNOW:
                    iconText = "G";
                    break;
                // A condition without a case falls back to "?", the same as UNKNOWN.
                default:
                    iconText = "?";
                    break;
            }
        } else {
            // The second table differs from the first for CLEAR ("C" vs "B") and FEW_CLOUDS ("I"
            // vs "H"), and it swaps SHOWER_RAIN and RAIN ("Q"/"R" vs "R"/"Q"). THUNDER, CLOUDS,
            // THICK_CLOUDS, MIST, SNOW and UNKNOWN give the same code in both tables.
            switch (condition) {
                case CLEAR:
                    iconText = "C";
                    break;

                case THUNDER:
                    iconText = "P";
                    break;

                case UNKNOWN:
                    iconText = "?";
                    break;

                case FEW_CLOUDS:
                    iconText = "I";
                    break;

                case CLOUDS:
                    iconText = "N";
                    break;

                case THICK_CLOUDS:
                    iconText = "Y";
                    break;

                case SHOWER_RAIN:
                    iconText = "Q";
                    break;

                case RAIN:
                    iconText = "R";
                    break;

                case MIST:
                    iconText = "M";
                    break;

                case SNOW:
                    iconText = "G";
                    break;

                // As in the first table, an unlisted condition shows "?".
                default:
                    iconText = "?";
                    break;
            }
        }

        return iconText;
    }

}
