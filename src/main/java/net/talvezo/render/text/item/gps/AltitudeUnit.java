/*
 * Lists the two units AltitudeItem can display, meters or feet.
 */
package net.talvezo.render.text.item.gps;

public enum AltitudeUnit {
    METER,
    FEET

}
