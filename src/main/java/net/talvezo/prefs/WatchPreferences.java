/*
 * Declares one shared ExtraPreference per watch-face setting as a static field and builds them all
 * in a single static initializer. Each entry is made by chaining setters on a new ExtraPreference
 * keyed by a string: a title (literal or resource id), a summary, a default value and, for all but
 * the digits color entry, a list of stored values with display names at matching indexes, given
 * either as literal strings or as string resource ids. The fields hold no instance state; they are
 * filled once, when the class is first initialized.
 */
package net.talvezo.prefs;

import net.talvezo.wear.intent_conn.extra.ExtraPreference;
import net.talvezo.aw.watchface.face01.FaceSettings;
import net.talvezo.aw.watchface.mv08.R;

/**
 * Abstract with only static members, so nothing here needs an instance; because it extends
 * FaceSettings, Java initializes FaceSettings before this class's static block runs. Every field
 * is public and non-final, so any code can replace a shared preference after the block has built
 * it.
 */
public abstract class WatchPreferences extends FaceSettings {

    //==================================================================================================================
    // Main Maintenance Part Begin
    //==================================================================================================================

    public static ExtraPreference digitsColorPref;

    /**
     * The three weather unit preferences each hold upper-case tokens such as "CELSIUS" or "HPA";
     * the tokens each accepts are the strings listed for it in the static block below.
     */
    public static ExtraPreference weatherTemperatureUnitPref;
    public static ExtraPreference weatherPressureUnitPref;
    public static ExtraPreference weatherWindSpeedUnitPref;

    /**
     * Color filter and black-and-white drawing choices are both upper-case mode tokens listed in
     * the static block, not booleans.
     */
    public static ExtraPreference colorFilterOnBlackWhitePref;
    public static ExtraPreference alwaysDrawBlackWhitePref;

    public static ExtraPreference dateFormatTypePref;
    public static ExtraPreference timeFormatPref;

    /**
     * Holds a two-way choice as one of two token strings rather than as a boolean.
     */
    public static ExtraPreference stayColorModeWhenDimmedPref;

    public static ExtraPreference selectBackgroundImagePref;

    //------------------------------------------------------------------------------------------------------------------
    // Settings for battery print
    //------------------------------------------------------------------------------------------------------------------
    public static ExtraPreference showWearSideBatteryInfoPref;
    /**
     * Paired with the wear-side entry above; the static block gives both the same values and
     * default.
     */
    public static ExtraPreference showMobileSideBatteryInfoPref;

    //------------------------------------------------------------------------------------------------------------------
    // Settings for Heart rate sensor
    //------------------------------------------------------------------------------------------------------------------

    public static ExtraPreference enableHeartRateSensorPref;
    public static ExtraPreference hrSensorIntervalSecPref;
    /**
     * Marked deprecated, which only makes compilers warn where it is used; the static block still
     * builds it.
     */
    @Deprecated
    public static ExtraPreference enableHrSensorInAmbientModePref;
    /**
     * Invisible-mode counterpart of the ambient entry above, kept as a separate field and not
     * deprecated.
     */
    public static ExtraPreference enableHrSensorInInvisibleModePref;

    //------------------------------------------------------------------------------------------------------------------
    // Settings for Step detecting
    //------------------------------------------------------------------------------------------------------------------

    public static String stepDetectorSensitivityDefault = "05";
    /**
     * Its default is read from stepDetectorSensitivityDefault, which Java sets to "05" before the
     * static block runs because that declaration comes first; reassigning that String later does
     * not change the value already passed to this preference.
     */
    public static ExtraPreference stepDetectorSensitivityPref;

    //------------------------------------------------------------------------------------------------------------------
    // Settings for GPS
    //------------------------------------------------------------------------------------------------------------------

    public static ExtraPreference gpsMovingSpeedUnitPref;
    /**
     * The GPS speed and altitude tokens carry "GPS_" and "ALT_" prefixes, so they never equal the
     * weather wind-speed tokens such as "MPH".
     */
    public static ExtraPreference altitudeUnitPref;

    //==================================================================================================================
    // Main Maintenance Part End
    //==================================================================================================================

    static {
        // Unlike every other entry, this one sets a literal title rather than a resource id and
        // lists no values or display names, so only the key, title, summary and the default
        // "DIGITS_COLOR_DEFAULT" are given.
        digitsColorPref =
            new ExtraPreference("digits_color_type01")
                .setTitle("Digits Color(It's applied to the Non Black-and-White mode)")
                .setSummary("%s")
                .setDefaultValue("DIGITS_COLOR_DEFAULT");

        // Two values with two display resource ids at the same indexes; the default "FAHRENHEIT"
        // is the first value, and title and summary both come from resource ids.
        weatherTemperatureUnitPref =
            new ExtraPreference("weather_temperature_unit")
                .setTitleResId(R.string.WEATHER_TEMPERATURE_UNIT__PREFERENCE_TITLE)
                .setSummaryResId(R.string.WEATHER_TEMPERATURE_UNIT__PREFERENCE_SUMMARY)
                .setDefaultValue("FAHRENHEIT")
                .setValues(new String[] {"FAHRENHEIT", "CELSIUS"})
                .setDispNameResIds(new int[] {
                    R.string.WEATHER_TEMPERATURE_UNIT_PREF_VALUE_FAHRENHEIT,
                    R.string.WEATHER_TEMPERATURE_UNIT_PREF_VALUE_CELSIUS
                });

        // Display names are literal strings here, not looked up from resources; index 0 pairs
        // "INCH_HG" with "in." and index 1 pairs "HPA" with "hPa", and the default is index 0.
        weatherPressureUnitPref =
            new ExtraPreference("weather_pressure_unit")
                .setTitleResId(R.string.WEATHER_PRESSURE_UNIT__PREFERENCE_TITLE)
                .setSummaryResId(R.string.WEATHER_PRESSURE_UNIT__PREFERENCE_SUMMARY)
                .setDefaultValue("INCH_HG")
                .setValues(new String[] {"INCH_HG", "HPA"})
                .setDispNames(new String[] {"in.", "hPa"});

        // Four values paired by index with four display resource ids, with the default "MPH" at
        // index 0; the summary is the "%s" pattern, as in most entries below, while the title is a
        // resource id.
        weatherWindSpeedUnitPref =
            new ExtraPreference("weather_wind_speed_unit")
                .setTitleResId(R.string.WEATHER_WIND_SPEED_UNIT__PREFERENCE_TITLE)
                .setSummary("%s")
                .setDefaultValue("MPH")
                .setValues(new String[] {"MPH", "MPS", "KMPH", "KNOTS"})
                .setDispNameResIds(new int[] {
                    R.string.WEATHER_WIND_SPEED_UNIT_PREF_VALUE_MILE_PER_HOUR,
                    R.string.WEATHER_WIND_SPEED_UNIT_PREF_VALUE_METER_PER_SEC,
                    R.string.WEATHER_WIND_SPEED_UNIT_PREF_VALUE_KILO_METER_PER_HOUR,
                    R.string.WEATHER_WIND_SPEED_UNIT_PREF_VALUE_KNOTS
                });

        // Seven values and seven literal display names matched by position, so
        // "COLOR_FILTER_MODE_NONE" at index 0 shows as "Default"; adding a filter means appending
        // to both arrays at the same index.
        colorFilterOnBlackWhitePref =
            new ExtraPreference("color_filter_on_black_white_mode")
                .setTitleResId(R.string.COLOR_FILTER_ON_GRAY_SCALE__PREFERENCE_TITLE)
                .setSummary("%s")
                .setDefaultValue("COLOR_FILTER_MODE_NONE")
                .setValues(new String[] {
                    "COLOR_FILTER_MODE_NONE", "COLOR_FILTER_MODE_COLOR_BLUE", "COLOR_FILTER_MODE_COLOR_RED",
                    "COLOR_FILTER_MODE_COLOR_MAGENDA", "COLOR_FILTER_MODE_COLOR_GREEN",
                    "COLOR_FILTER_MODE_COLOR_CYAN", "COLOR_FILTER_MODE_COLOR_YELLOW"
                })
                .setDispNames(new String[] {
                    "Default", "Blue", "Red", "Magenta", "Green", "Cyan", "Yellow"
                });

        // The default "DRAWING_COLORED_MODE" is the second value and pairs with the display id
        // whose name ends in "_DEFAULT".
        alwaysDrawBlackWhitePref =
            new ExtraPreference("always_draw_black_white_mode")
                .setTitleResId(R.string.ALWAYS_SHOWING_BLACK_WHITE_MODE__PREFERENCE_TITLE)
                .setSummary("%s")
                .setDefaultValue("DRAWING_COLORED_MODE")
                .setValues(new String[] {
                    "DRAWING_BLACK_WHITE_MODE", "DRAWING_COLORED_MODE"
                })
                .setDispNameResIds(new int[] {
                    R.string.ALWAYS_SHOWING_BLACK_WHITE_MODE_PREF_VALUE_BLACK_WHITE,
                    R.string.ALWAYS_SHOWING_BLACK_WHITE_MODE_PREF_VALUE_DEFAULT
                });

        // The value order is "ddmm" then "mmdd", and the display ids follow that order; the
        // default picks the second.
        dateFormatTypePref =
            new ExtraPreference("date_format_type01")
                .setTitleResId(R.string.DATE_FORMAT_TYPE01__PREFERENCE_TITLE)
                .setSummary("%s")
                .setDefaultValue("mmdd")
                .setValues(new String[] { "ddmm", "mmdd"})
                .setDispNameResIds(new int[] {
                    R.string.DATE_FORMAT_TYPE01_PREF_VALUE_DD_MM,
                    R.string.DATE_FORMAT_TYPE01_PREF_VALUE_MM_DD
                });

		// Three values; the default "12H_NO_ZERO_FRONT" is at index 1, between "12H" and "24H",
		// and pairs with the second display id.
		timeFormatPref =
			new ExtraPreference("time_format")
                .setTitleResId(R.string.TIME_FORMAT_PREFERENCE_TITLE)
                .setSummary("%s")
                .setDefaultValue("12H_NO_ZERO_FRONT")
                .setValues(new String[] { "12H", "12H_NO_ZERO_FRONT", "24H"})
                .setDispNameResIds(new int[] {
                    R.string.TIME_FORMAT_PREF_12HOURS,
                    R.string.TIME_FORMAT_PREF_12HOURS_NO_ZERO_FRONT,
                    R.string.TIME_FORMAT_PREF_24HOURS
                });

        // The default is the second value, spelled exactly as it appears in the values array.
        stayColorModeWhenDimmedPref =
            new ExtraPreference("stay_color_mode_drawing_when_dimmed")
                .setTitleResId(R.string.STAY_COLOR_MODE_IF_DIMMED_PREFERENCE_TITLE)
                .setSummary("%s")
                .setDefaultValue("STAY_COLOR_MODE_IF_DIMMED_PREF_DISABLED")
                .setValues(new String[] {
                    "STAY_COLOR_MODE_IF_DIMMED_ENABLED",
                    "STAY_COLOR_MODE_IF_DIMMED_PREF_DISABLED"
                })
                .setDispNameResIds(new int[] {
                    R.string.STAY_COLOR_MODE_IF_DIMMED_PREF_ENABLED,
                    R.string.STAY_COLOR_MODE_IF_DIMMED_PREF_DISABLED
                });

        // Six background keys from "BG_DEFAULT" to "BG_05" with six literal display names in the
        // same order, so "BG_01" shows as "Classic Gray"; the default is index 0.
        selectBackgroundImagePref =
            new ExtraPreference("select_background_image")
                .setTitleResId(R.string.SELECT_BACKGROUND_IMAGE__PREFERENCE_TITLE)
                .setSummary("%s")
                .setDefaultValue("BG_DEFAULT")
                .setValues(new String[] {
                    "BG_DEFAULT", "BG_01", "BG_02", "BG_03", "BG_04", "BG_05"
                })
                .setDispNames(new String[] {
                    "Default", "Classic Gray", "Retro Carnelian", "Jadeite Green", "Howlite", "Opal Pink"
                });
        //--------------------------------------------------------------------------------------------------------------
        // Settings for battery print
        //--------------------------------------------------------------------------------------------------------------

        showWearSideBatteryInfoPref =
            new ExtraPreference("show_wear_side_battery_info")
                .setTitleResId(R.string.SHOW_WEAR_SIDE_BATTERY_INFO_MODE__PREFERENCE_TITLE)
                .setSummary("%s")
                .setDefaultValue("DISABLED")
                .setValues(new String[] {
                   "ENABLED", "DISABLED"
                })
                .setDispNameResIds(new int[] {
                    R.string.SHOW_WEAR_SIDE_BATTERY_INFO_MODE_PREF_VALUE_ENABLED,
                    R.string.SHOW_WEAR_SIDE_BATTERY_INFO_MODE_PREF_VALUE_DISABLED
                });

        // Built like the wear-side entry above, with the same "ENABLED"/"DISABLED" values and
        // default; only the key and resource ids differ.
        showMobileSideBatteryInfoPref =
            new ExtraPreference("show_mobile_side_battery_info")
                .setTitleResId(R.string.SHOW_MOBILE_SIDE_BATTERY_INFO_MODE__PREFERENCE_TITLE)
                .setSummary("%s")
                .setDefaultValue("DISABLED")
                .setValues(new String[] {
                   "ENABLED", "DISABLED"
                })
                .setDispNameResIds(new int[] {
                    R.string.SHOW_MOBILE_SIDE_BATTERY_INFO_MODE_PREF_VALUE_ENABLED,
                    R.string.SHOW_MOBILE_SIDE_BATTERY_INFO_MODE_PREF_VALUE_DISABLED
                });

        //--------------------------------------------------------------------------------------------------------------
        // Settings for Heart rate sensor
        //--------------------------------------------------------------------------------------------------------------

        enableHeartRateSensorPref =
            new ExtraPreference("enable_heart_rate_sensor")
                .setTitleResId(R.string.ENABLE_HEART_RATE_SENSOR_PREFERENCE_TITLE)
                .setSummary("%s")
                .setDefaultValue("ENABLE_HEART_RATE_SENSOR_ENABLED")
                .setValues(new String[] {
                    "ENABLE_HEART_RATE_SENSOR_ENABLED",
                    "ENABLE_HEART_RATE_SENSOR_PREF_DISABLED"
                })
                .setDispNameResIds(new int[] {
                    R.string.ENABLE_HEART_RATE_SENSOR_PREF_VALUE_ENABLED,
                    R.string.ENABLE_HEART_RATE_SENSOR_PREF_VALUE_DISABLED
                });

        // Nine values, stored as decimal digit strings in ascending order from "0" to "1200", each
        // matched by index to a display resource id; the default "15" is index 4, and parsing it
        // as an integer gives 15.
        hrSensorIntervalSecPref =
            new ExtraPreference("hr_sensor_interval_sec")
                .setTitleResId(R.string.HR_SENSOR_INTERVAL_PREFERENCE_TITLE)
                .setSummary("%s")
                .setDefaultValue("15")
                .setValues(new String[] {
                    "0", "2", "5", "10", "15", "30", "60", "300", "1200"
                })
                .setDispNameResIds(new int[] {
                    R.string.HR_SENSOR_INTERVAL_PREF_DISP_REALTIME,
                    R.string.HR_SENSOR_INTERVAL_PREF_DISP_EVERY_2SEC,
                    R.string.HR_SENSOR_INTERVAL_PREF_DISP_EVERY_5SEC,
                    R.string.HR_SENSOR_INTERVAL_PREF_DISP_EVERY_10SEC,
                    R.string.HR_SENSOR_INTERVAL_PREF_DISP_EVERY_15SEC,
                    R.string.HR_SENSOR_INTERVAL_PREF_DISP_EVERY_30SEC,
                    R.string.HR_SENSOR_INTERVAL_PREF_DISP_EVERY_1MIN,
                    R.string.HR_SENSOR_INTERVAL_PREF_DISP_EVERY_5MIN,
                    R.string.HR_SENSOR_INTERVAL_PREF_DISP_EVERY_20MIN
                });

        // Still created although the field is deprecated, so it holds an object once the class is
        // initialized; its default is the enabled value, the first of the two.
        enableHrSensorInAmbientModePref =
            new ExtraPreference("enable_hr_sensor_while_in_ambient_mode")
                .setTitleResId(R.string.ENABLE_HR_SENSOR_ON_AMBIENT_PREFERENCE_TITLE)
                .setSummary("%s")
                .setDefaultValue("ENABLE_HR_SENSOR_ON_AMBIENT_PREF_VALUE_ENABLED")
                .setValues(new String[] {
                    "ENABLE_HR_SENSOR_ON_AMBIENT_PREF_VALUE_ENABLED",
                    "ENABLE_HR_SENSOR_ON_AMBIENT_PREF_VALUE_DISABLED"
                })
                .setDispNameResIds(new int[] {
                    R.string.ENABLE_HR_SENSOR_ON_AMBIENT_PREF_VALUE_ENABLED,
                    R.string.ENABLE_HR_SENSOR_ON_AMBIENT_PREF_VALUE_DISABLED
                });

        // Unlike the ambient-mode entry, the default here is the disabled value, the second of the
        // two.
        enableHrSensorInInvisibleModePref =
            new ExtraPreference("enable_hr_sensor_while_in_invisible_mode")
                .setTitleResId(R.string.ENABLE_HR_SENSOR_ON_INVISIBLE_PREFERENCE_TITLE)
                .setSummary("%s")
                .setDefaultValue("ENABLE_HR_SENSOR_ON_INVISIBLE_PREF_VALUE_DISABLED")
                .setValues(new String[] {
                    "ENABLE_HR_SENSOR_ON_INVISIBLE_PREF_VALUE_ENABLED",
                    "ENABLE_HR_SENSOR_ON_INVISIBLE_PREF_VALUE_DISABLED"
                })
                .setDispNameResIds(new int[] {
                    R.string.ENABLE_HR_SENSOR_ON_INVISIBLE_PREF_VALUE_ENABLED,
                    R.string.ENABLE_HR_SENSOR_ON_INVISIBLE_PREF_VALUE_DISABLED
                });

        //--------------------------------------------------------------------------------------------------------------
        // Settings for Step detecting
        //--------------------------------------------------------------------------------------------------------------

        stepDetectorSensitivityPref =
            new ExtraPreference("step_detector_sensitivity")
                .setTitleResId(R.string.STEP_DETECTOR_SENSITIVITY_PREFERENCE_TITLE)
                .setSummary("%s")
                .setDefaultValue(stepDetectorSensitivityDefault)
                .setValues(new String[] {
                    "01", "02", "03", "04", "05", "06", "07", "08", "09", "10"
                })
                .setDispNameResIds(new int[] {
                    R.string.STEP_DETECTOR_SENSITIVITY_PREF_DISP_LV_01,
                    R.string.STEP_DETECTOR_SENSITIVITY_PREF_DISP_LV_02,
                    R.string.STEP_DETECTOR_SENSITIVITY_PREF_DISP_LV_03,
                    R.string.STEP_DETECTOR_SENSITIVITY_PREF_DISP_LV_04,
                    R.string.STEP_DETECTOR_SENSITIVITY_PREF_DISP_LV_05,
                    R.string.STEP_DETECTOR_SENSITIVITY_PREF_DISP_LV_06,
                    R.string.STEP_DETECTOR_SENSITIVITY_PREF_DISP_LV_07,
                    R.string.STEP_DETECTOR_SENSITIVITY_PREF_DISP_LV_08,
                    R.string.STEP_DETECTOR_SENSITIVITY_PREF_DISP_LV_09,
                    R.string.STEP_DETECTOR_SENSITIVITY_PREF_DISP_LV_10
                });

        //--------------------------------------------------------------------------------------------------------------
        // Settings for GPS
        //--------------------------------------------------------------------------------------------------------------

        gpsMovingSpeedUnitPref =
            new ExtraPreference("gps_moving_speed_unit")
                .setTitleResId(R.string.GPS_MOVING_SPEED_UNIT__PREFERENCE_TITLE)
                .setSummary("%s")
                .setDefaultValue("GPS_MPH")
                .setValues(new String[] { "GPS_MPH", "GPS_MPS", "GPS_KMPH", "GPS_KNOTS"})
                .setDispNameResIds(new int[] {
                    R.string.GPS_MOVING_SPEED_UNIT_PREF_VALUE_MILE_PER_HOUR,
                    R.string.GPS_MOVING_SPEED_UNIT_PREF_VALUE_METER_PER_SEC,
                    R.string.GPS_MOVING_SPEED_UNIT_PREF_VALUE_KILO_METER_PER_HOUR,
                    R.string.GPS_MOVING_SPEED_UNIT_PREF_VALUE_KNOTS
                });

        // Two values with the default "ALT_FEETS" second and the display ids in the same order; as
        // the last entry, it completes the assignment of every preference field declared above.
        altitudeUnitPref =
            new ExtraPreference("altitude_unit")
                .setTitleResId(R.string.ALTITUDE_UNIT__PREFERENCE_TITLE)
                .setSummary("%s")
                .setDefaultValue("ALT_FEETS")
                .setValues(new String[] {"ALT_METERS", "ALT_FEETS"})
                .setDispNameResIds(new int[] {
                    R.string.ALTITUDE_UNIT_PREF_VALUE_METERS,
                    R.string.ALTITUDE_UNIT_PREF_VALUE_FEETS
                });
    }

}
