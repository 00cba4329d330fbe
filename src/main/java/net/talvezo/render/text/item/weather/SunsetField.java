/*
 * Formats the weather's sunset value as 12-hour clock text, or "--" when disabled or when
 * formatting throws.
 */
package net.talvezo.render.text.item.weather;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import net.talvezo.weather.Weather;

class SunsetField implements WeatherFormatter {


    final WeatherItem owner;
    private DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Hours run 0 to 11 with an AM/PM marker, so 18:45:00 prints "6:45:00PM" and 00:10:00 prints
     * "0:10:00AM" in an English locale.
     */
    final String timePattern = "K:mm:ssa";
    SimpleDateFormat formatter = new SimpleDateFormat(this.timePattern);

    SunsetField(WeatherItem owner) {
        this.owner = owner;
    }

    @Override
    public String format(boolean enabled, Weather weather) {
        if (!enabled) {
            return "--";
        }

        try {
            return formatter.format(weather.sunset);
        } catch (Exception e) {

        }
        return "--";
    }


}
