package net.talvezo.render.text.item.weather;

/**
 * The Indx comments track declaration order, so inserting or reordering constants shifts every
 * later ordinal.
 */
public enum WeatherField {
	/* Indx: 0 */ WEATHER_ICON,
	/* Indx: 1 */ TEMPERATURE_F,
	/* Indx: 2 */ TEMPERATURE_F_NO_FLOATING,
	/* Indx: 3 */ TEMPERATURE_C,
    /* Indx: 4 */ TEMPERATURE_C_NO_FLOATING,
	/* Indx: 5 */ TEMPERATURE_F_WITH_UNIT,
	/* Indx: 6 */ TEMPERATURE_C_WITH_UNIT,
	/* Indx: 7 */ SUNRISE_TIME,
	/* Indx: 8 */ SUNSET_TIME,
    /* Indx: 9 */ HUMIDITY_PERCENT,
    /* Indx:10 */ HUMIDITY_PERCENT_FORMATTED,
    /* Indx:11 */ PRESSURE_HPA,
    /* Indx:12 */ PRESSURE_HPA_NOFLOAT,
    /* Indx:13 */ PRESSURE_INCHHG,
    /* Indx:14 */ WIND_DIRECTION_NUMBER,
    /* Indx:15 */ WIND_DIRECTION_NAME,
    /* Indx:16 */ WIND_SPEED_MPS,
    /* Indx:17 */ WIND_SPEED_MPH,
    /* Indx:18 */ WIND_SPEED_KILO_METER_PER_HOUR,
    /* Indx:19 */ WIND_SPEED_KNOTS;
}
