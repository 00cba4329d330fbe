/*
 * Wraps a Paint together with a scale factor, so that text size and stroke width can be given in
 * unscaled units. New instances start anti-aliased, with colour -1 (opaque white), stroke style
 * and a 1-pixel stroke.
 */
package net.talvezo.text;

import android.graphics.Paint;

public class PaintConfig {
    
    public Paint paint = new Paint();
    private float scale = 1f;
    /**
     * Keeps the unscaled text size; the Paint itself holds only the scaled value.
     */
    private float textSize = 10;
    
    
    public PaintConfig() {
        paint.setAntiAlias(true);
        paint.setColor(-1);
        paint.setStrokeWidth(1f);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Scaling takes effect only in later setTextSize or setStrokeWidth calls and does not rescale
     * values already set; for example, setScale(2).setStrokeWidth(1) gives a 2-pixel stroke.
     */
    public PaintConfig setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public PaintConfig setColor(int color) {
        paint.setColor(color);
        return this;
    }

    public PaintConfig setStyle(Paint.Style style) {
        paint.setStyle(style);
        return this;
    }

    public PaintConfig setTextSize(float size) {
        textSize = size;
        // The size is multiplied by the current scale, so a size of 10 at scale 1.5 becomes 15
        // pixels.
        paint.setTextSize(textSize * scale);
        return this;
    }

    public PaintConfig setStrokeWidth(float width) {
        paint.setStrokeWidth(scale * width);
        return this;
    }
}
