/*
 * Both presets refill one shared cached GradientColors, so a gradient returned earlier changes
 * whenever either method is called again; each preset spans 0 to 360 degrees.
 */
package net.talvezo.render.ring.gradient;

import android.graphics.Color;

public class GradientPresets {
    private static GradientColors cached;

    public static GradientColors orangeGradient() {
        if (cached == null) {
            cached = new GradientColors();
        }

        // Cleared before refilling, so repeated calls do not pile up stops.
        cached.clear();
        cached.addStop(new ColorStop(Color.parseColor("#f0e89e0f"), 0f));
        cached.addStop(new ColorStop(Color.parseColor("#ffFFFF00"), 360f));
        return cached;
    }

    public static GradientColors redGradient() {
        if (cached == null) {
            cached = new GradientColors();
        }

        cached.clear();
        cached.addStop(new ColorStop(Color.parseColor("#ffe00000"), 0f));
        cached.addStop(new ColorStop(Color.parseColor("#ffe00000"), 360f));
        return cached;
    }

}
