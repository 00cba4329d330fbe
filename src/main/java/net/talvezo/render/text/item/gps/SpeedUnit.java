/*
 * Lists the four units SpeedItem can convert a m/s speed into.
 */
package net.talvezo.render.text.item.gps;

public enum SpeedUnit {
    METER_PER_SEC,
    KILO_METER_PER_HOUR,
    MILES_PER_HOUR,
    KNOT

}
