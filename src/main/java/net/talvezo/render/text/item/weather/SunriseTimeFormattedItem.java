/*
 * Computes the sun event time for the current draw calendar, using the latitude and longitude
 * stored in the weather state, then renders it through the result's formatTime24.
 */
package net.talvezo.render.text.item.weather;

import java.util.Calendar;
import net.talvezo.astro.sun.LocationProvider;
import net.talvezo.astro.sun.SunEvent;
import net.talvezo.astro.sun.WeatherCalculator;
import net.talvezo.time.state.DrawTarget;
import net.talvezo.time.state.TimeTextFormatter;
import net.talvezo.weather.Weather;

/**
 * This is the same as SunriseTimeItem but uses formatTime24 for the output. Any failure
 * shows "--".
 */
public class SunriseTimeFormattedItem extends TimeTextFormatter {

    private WeatherCalculator sunCalc = new WeatherCalculator();

    @Override
    public String formatValue() {
        try {

            DrawTarget data = this.getTimeData();

            Calendar calendar = data.calendar;
            Weather weather = data.state.weather;
            String latitude = weather.latitude;
            String longitude = weather.longitude;

            // The calculator field is shared across calls, so the coordinates are set from this
            // draw's weather each time, before calculateSunTimes runs.
            this.sunCalc.setCoordinates(latitude, longitude);

            LocationProvider result = this.sunCalc.calculateSunTimes(calendar);
            // A SUNRISE event selects the sunrise time; any other event type selects the sunset
            // time.
            if (result.eventType == SunEvent.SUNRISE) {
                return result.formatTime24(result.sunrise);
            }
            return result.formatTime24(result.sunset);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return "--";
    }

}
