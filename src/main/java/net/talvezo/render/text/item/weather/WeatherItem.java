/*
 * Renders one chosen weather value as text by delegating to a WeatherFormatter picked from a
 * WeatherField when the item is built. Each shown formatter keeps a reference back to this item
 * and reads its suffix at format time. formatValue() fetches the current Weather and passes its
 * enabled flag and the data to the formatter. If no formatter is set, it returns "N/A".
 */
package net.talvezo.render.text.item.weather;

import net.talvezo.render.text.item.gps.UnitConverter;
import net.talvezo.time.state.TimeTextFormatter;
import net.talvezo.weather.Weather;
import net.talvezo.weather.units.WindFormatter;

public class WeatherItem extends TimeTextFormatter {

    /**
     * Null after the no-argument constructor, or for a type with no case below. formatValue then
     * returns "N/A" until withField sets a formatter.
     */
    WeatherFormatter field;

    WindFormatter windFormatter = new WindFormatter();

    /**
     * The formatters read this through their owner reference on every format call and append it to
     * their output, so a change takes effect on the next render.
     */
    String suffix = "";
    UnitConverter converter = new UnitConverter();

    public WeatherItem(WeatherField type, String suffix) {
        this.suffix = suffix;
        // A null type makes this switch throw NullPointerException. Related types share one
        // formatter class that keeps the type and branches on it, as the six temperature types and
        // the two humidity types do.
        switch (type) {
            case WEATHER_ICON:
                this.withField(this.createWeatherIconField());
                break;
            case TEMPERATURE_F:
            case TEMPERATURE_F_NO_FLOATING:
            case TEMPERATURE_F_WITH_UNIT:
            case TEMPERATURE_C:
            case TEMPERATURE_C_NO_FLOATING:
            case TEMPERATURE_C_WITH_UNIT:
                this.withField(this.createTemperatureField(type));
                break;
            case SUNRISE_TIME:
                this.withField(this.createSunriseField());
                break;
            case SUNSET_TIME:
                this.withField(this.createSunsetField());
                break;
            case HUMIDITY_PERCENT:
            case HUMIDITY_PERCENT_FORMATTED:
                this.withField(this.createHumidityField(type));
                break;
            case PRESSURE_HPA:
                this.withField(this.createPressureHpaField());
                break;
            case PRESSURE_HPA_NOFLOAT:
                this.withField(this.createPressureHpaNoFloatField());
                break;
            case PRESSURE_INCHHG:
                this.withField(this.createPressureInchField());
                break;
            case WIND_DIRECTION_NAME:
                this.withField(this.createWindDirectionNameField());
                break;
            case WIND_DIRECTION_NUMBER:
                this.withField(this.createWindDirectionNumberField());
                break;
            case WIND_SPEED_MPS:
                this.withField(this.createWindSpeedMpsField());
                break;
            case WIND_SPEED_KILO_METER_PER_HOUR:
                this.withField(this.createWindSpeedKmhField());
                break;
            case WIND_SPEED_MPH:
                this.withField(this.createWindSpeedMphField());
                break;
            case WIND_SPEED_KNOTS:
                this.withField(this.createWindSpeedKnotsField());
                break;
        }

    }

    /**
     * Same as the two-argument constructor with an empty suffix.
     */
    public WeatherItem(WeatherField type) {
        this(type, "");
    }

    public WeatherItem() {

    }

    private WeatherFormatter createSunsetField() {
        return new SunsetField(this);
    }

    private WeatherFormatter createWeatherIconField() {
        return new WeatherIconField(this);
    }

    private WeatherFormatter createHumidityField(WeatherField type) {
        return new HumidityField(this, type);
    }

    private WeatherFormatter createTemperatureField(WeatherField field) {
        return new TemperatureField(this, field);
    }

    /**
     * WIND_SPEED_MPH shows the weather's windSpeedMph value as is, without conversion.
     */
    private WeatherFormatter createWindSpeedMphField() {
        return new RawTextField(this);
    }

    private WeatherFormatter createWindSpeedKnotsField() {
        return new FloatConvertFormatter(this);
    }

    private WeatherFormatter createWindSpeedKmhField() {
        return new TransformedFormatter(this);
    }

    private WeatherFormatter createWindSpeedMpsField() {
        return new PlainFormatter(this);
    }

    private WeatherFormatter createWindDirectionNumberField() {
        return new WholeNumberFormatter(this);
    }

    private WeatherFormatter createWindDirectionNameField() {
        return new SecondaryFormatter(this);
    }

    private WeatherFormatter createPressureInchField() {
        return new TertiaryFormatter(this);
    }

    private WeatherFormatter createPressureHpaField() {
        return new QuaternaryFormatter(this);
    }

    private WeatherFormatter createPressureHpaNoFloatField() {
        return new RoundedWholeFormatter(this);
    }

    private WeatherFormatter createSunriseField() {
        return new SunriseField(this);
    }

    @Override
    public String formatValue() {
        // When a field is set, a null Weather throws here, because its enabled flag is read before
        // formatting.
        Weather dataSet = this.getWeather();

        if (null != this.field) {
            // The enabled flag is passed separately. The humidity, temperature, icon, sunrise,
            // sunset and raw wind formatters all return "--" when it is false.
            return this.field.format(dataSet.enabled, dataSet);
        }

        return "N/A";
    }

    /**
     * Replaces any existing formatter and returns this item, so calls can be chained. The
     * constructor uses it to install its choice.
     */
    public WeatherItem withField(WeatherFormatter field) {
        this.field = field;
        return this;
    }

}
