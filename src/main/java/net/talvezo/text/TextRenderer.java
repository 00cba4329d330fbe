package net.talvezo.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws one string positioned around an anchor point. setPaint and setCanvas must be called first.
 */
public class TextRenderer {
    private Canvas canvas;
    private Paint paint;
    private final Rect bounds = new Rect();

    public float measureText(String text) {
        return paint.measureText(text);
    }

    public TextRenderer setCanvas(Canvas canvas) {
        this.canvas = canvas;
        return this;
    }

    public TextRenderer setPaint(Paint paint) {
        this.paint = paint;
        return this;
    }

    /**
     * The y passed to canvas.drawText is the baseline, so the vertical offset pushes the baseline
     * down. For CENTER, a height of 20 and y = 100 give a baseline at 110, which centres the
     * glyphs on y.
     */
    public void drawText(HorizontalAlign horizontal,VerticalAlign vertical,float x,float y,String text) {
        float textWidth = measureText(text);
        float textHeight = getTextHeight(text);

        Paint debugPaint = new Paint();
        debugPaint.setColor(Color.YELLOW);
        debugPaint.setStyle(Paint.Style.STROKE);

        float offsetX = 0;
        float offsetY = 0;



        if(HorizontalAlign.LEFT == horizontal) {
            // draw from left to right, offset is zero
            offsetX = 0;
        } else if(HorizontalAlign.CENTER == horizontal) {
            // draw from center to left and right
            offsetX = -textWidth / 2;
        } else {
            // draw from right to left
            offsetX = -textWidth;
        }

        if(VerticalAlign.TOP == vertical) {
            // draw from top to down
            offsetY = textHeight;
        } else if(VerticalAlign.CENTER == vertical) {
            // draw from center to top and down
            offsetY = textHeight/2;
        } else {
            // draw from bottom to top, offset is zero
            offsetY = 0;
        }

        float drawX = x + offsetX;
        float drawY = y + offsetY;

        // Throws when no canvas has been set, instead of skipping the draw.
        if(canvas != null) {
            canvas.drawText(text, drawX, drawY, paint);

        } else {
            throw new RuntimeException("Canvas not set yet.Please call #setCanvas() first.");
        }
    }

    /**
     * Height comes from the glyph bounds of this exact string, so alignment shifts with its
     * letters, for example whether it has descenders.
     */
    public float getTextHeight(String text){
        paint.getTextBounds(text,0,text.length(),bounds);
        return bounds.height();
    }
}
