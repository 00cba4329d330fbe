/*
 * Public, mutable appearance settings for ArrowDrawable. Each colour has a main value, used in
 * ColorMode.COLOR, and an alternate value, used in any other mode; the three colour methods pick
 * between them.
 */
package net.talvezo.text.shape;

import android.graphics.Color;

import net.talvezo.render.ColorMode;

public class ArrowStyle {

    public ArrowDirection direction = ArrowDirection.LEFT;
    /**
     * Sizes are in unscaled units; ArrowDrawable multiplies tipWidth and textOffset by its scale,
     * and the paint config scales textSize.
     */
    public float tipWidth = 10;
    public float textOffset = 2;
    public float textSize = 10;

    public int outlineColor = Color.RED;
    public int outlineAltColor = Color.WHITE;
    public int textColor = Color.YELLOW;
    public int textAltColor = Color.WHITE;
    /**
     * A semi-transparent black (alpha 200 of 255) in colour mode, with opaque black as the
     * alternate.
     */
    public int fillColor = Color.argb(200, 0, 0, 0);
    public int fillAltColor = Color.BLACK;


    public int outlineColorFor(ColorMode colorMode) {
        return ColorMode.COLOR == colorMode ? outlineColor : outlineAltColor;

    }

    public int textColorFor(ColorMode colorMode) {
        return ColorMode.COLOR == colorMode ? textColor : textAltColor;
    }

    public int fillColorFor(ColorMode colorMode) {
        return ColorMode.COLOR == colorMode ? fillColor : fillAltColor;
    }

}
