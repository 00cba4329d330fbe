/*
 * Base for a face's settings: subclasses supply the render configs and their on, off and default
 * values, while this class keeps the preference list and the value keys derived from it.
 * addSetting appends to both lists together, so index i of valueKeys belongs to index i of
 * settingsList. buildValuePair turns one stored value into two configs through createSetting. The
 * feature queries all answer false unless a subclass overrides them.
 */
package net.talvezo.aw.watchface.face01;

import java.util.ArrayList;
import java.util.List;

import net.talvezo.wear.intent_conn.extra.ExtraPreference;
import net.talvezo.render.layer.composite.config.RenderConfig;

public abstract class FaceSettings {

    /**
     * Matches the first of alwaysDrawSetting's values and is used as its default; the preference
     * is built once when the class loads, so assigning this field later does not change it.
     */
    public static String defaultDrawMode = "ALWAYS_DRAWING_AUTOMATIC";
    /**
     * The values and display names pair by position, so both arrays must keep the same length and
     * order.
     */
    public static ExtraPreference alwaysDrawSetting = new ExtraPreference("always_draw_specific_mode")
            .setTitle("Enable Drawing for Ambient-Mode")
            .setSummary("%s")
            .setDefaultValue(defaultDrawMode)
            .setValues(new String[]{"ALWAYS_DRAWING_AUTOMATIC", "ALWAYS_DRAWING_COLORED_MODE"})
            .setDispNames(new String[]{"Enabled", "Disabled (Always draw as Color mode)"});


    public List valueKeys;
    public List settingsList;

    public FaceSettings() {
        valueKeys = new ArrayList();
        settingsList = new ArrayList();
    }

    public List getSettingsList() {
        return settingsList;
    }

    public void addSetting(ExtraPreference setting) {
        settingsList.add(setting);
        // Each value key is the preference key plus "_value", so a key of "x" is stored as
        // "x_value".
        String key = setting.getKey() + "_value";
        valueKeys.add(key);
    }

    public abstract RenderConfig createSetting(String profileName);

    public abstract String getDefaultValue();

    public abstract String getOnValue();

    public abstract String getOffValue();

    public List getValueKeys() {
        return valueKeys;
    }

    public boolean hasAltitude() {
        return false;
    }

    public boolean hasOrientation() {
        return false;
    }

    public boolean hasStepCounter() {
        return false;
    }

    public boolean hasHeartRateSensor() {
        return false;
    }

    public boolean isWeatherEnabled() {
        return false;
    }

    public boolean isWatchBatteryEnabled() {
        return false;
    }

    public boolean isPhoneBatteryEnabled() {
        return false;
    }

    public boolean supportsAmbient() {
        return false;
    }

    public abstract String[] getOptions();

    public abstract String[] getOptionLabels();

    /**
     * A value of "0" yields the config for getOnValue() as first and for getOffValue() as second;
     * any other value, null included, is passed unchanged to both createSetting calls, giving two
     * separately built configs for the same value.
     */
    public ValuePair buildValuePair(String value) {
        ValuePair result = new ValuePair();
        if ("0".equals(value)) {
            RenderConfig on = createSetting(getOnValue());
            result.first = on;
            RenderConfig off = createSetting(getOffValue());
            result.second = off;
        } else {
            RenderConfig on = createSetting(value);
            result.first = on;
            RenderConfig off = createSetting(value);
            result.second = off;
        }
        return result;
    }


}
