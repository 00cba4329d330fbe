/*
 * Gives every caller one shared holder for a value map, an enabled flag, a barometer flag and an
 * altitude, which change only through the setters and are read back unchanged.
 */
package net.talvezo.aw.watchface.a;

import java.util.Map;

/**
 * Process-wide singleton. All state starts unset: values null, both flags false and altitude 0.0
 * until callers set them.
 */
public class Settings {
    private static final Settings instance = new Settings();
    private Map values = null;
    private boolean enabled = false;
    private boolean barometerActive = false;
    private double altitude = 0.0;

    private Settings() {
    }

    public static Settings getInstance() {
        return instance;
    }

    /**
     * Only this setter returns the instance, which allows Settings.getInstance().setEnabled(true)
     * in one expression.
     */
    public Settings setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    /**
     * Stores the caller's map reference rather than a copy, so later changes to that map are seen
     * through getValues.
     */
    public void setValues(Map values) {
        this.values = values;
    }

    public Map getValues() {
        return this.values;
    }

    public void setBarometerActive(boolean barometerActive) {
        this.barometerActive = barometerActive;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isBarometerActive() {
        return this.barometerActive;
    }

    public double getAltitude() {
        return this.altitude;
    }
}
