/*
 * Draws a pentagon-shaped arrow that fills the element's bounds, with its tip on the side chosen
 * by the style and a centred text label. Each draw takes colours from ArrowStyle for the current
 * colour mode, builds the outline path, fills it, strokes it and draws the text. When buffered, it
 * draws into the buffer and copies the result back. prepare runs the listener first, so the
 * listener can update the text or style for the current frame.
 */
package net.talvezo.text.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;

import net.talvezo.text.ElementDrawable;
import net.talvezo.text.HorizontalAlign;
import net.talvezo.text.PaintConfig;
import net.talvezo.text.TextRenderer;
import net.talvezo.text.VerticalAlign;
import net.talvezo.time.state.DrawTarget;
import net.talvezo.time.state.TimeState;
import net.talvezo.render.ColorMode;
import net.talvezo.render.DrawContext;

public class ArrowDrawable extends ElementDrawable {
    /**
     * Reused for each frame; its canvas and paint are set again before every label draw.
     */
    private final TextRenderer textRenderer = new TextRenderer();
    private final Paint paint = new Paint();
    private final ArrowStyle style = new ArrowStyle();
    private final Path path = new Path();
    /**
     * The label is drawn centred; it starts empty until setText is called.
     */
    private String text = "";


    public ArrowDrawable(Context context, float scale) {
        super(context, scale);
    }

    private void drawArrow(Canvas canvas, ColorMode colorMode) {

        paint.setColor(Color.RED);

        // The original canvas is kept in a separate variable because drawBuffer needs it later to
        // copy the buffer out.
        Canvas target = obtainCanvas(canvas);

        if (buffered)
            target.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // The first lookup gives this entry a bold monospace typeface; colour and size are set
        // again each frame because they depend on the colour mode.
        PaintConfig fontPaint = getTextPaint("font_paint")
                .setScale(scale)
                .setColor(style.textColorFor(colorMode))
                .setTextSize(style.textSize);

        PaintConfig fillPaint = getPaint("fill_paint")
                .setScale(scale)
                .setColor(style.fillColorFor(colorMode))
                .setStyle(Paint.Style.FILL)
                .setStrokeWidth(1);

        PaintConfig strokePaint = getPaint("stroke_paint")
                .setScale(scale)
                .setColor(style.outlineColorFor(colorMode))
                .setStyle(Paint.Style.STROKE)
                .setStrokeWidth(1);

        // The tip depth and the label shift are style values in unscaled units, converted to
        // pixels here.
        final float tipWidth = scale * style.tipWidth;
        final float textOffset = scale * style.textOffset;

        // The path is reused, so it must be reset first, or the previous frame's outline would be
        // added to the new one.
        path.reset();
        // A left arrow with bounds (0,0,100,20), scale 1 and tipWidth 10 traces the points
        // (100,0), (10,0), (0,10), (10,20), (100,20) and back to (100,0).
        if (ArrowDirection.LEFT == style.direction) {
            path.moveTo(bounds.right, bounds.top);
            path.lineTo(bounds.left + tipWidth, bounds.top);
            path.lineTo(bounds.left, bounds.centerY());
            path.lineTo(bounds.left + tipWidth, bounds.bottom);
            path.lineTo(bounds.right, bounds.bottom);
            path.lineTo(bounds.right, bounds.top);
        } else {
            path.moveTo(bounds.left, bounds.top);
            path.lineTo(bounds.right - tipWidth, bounds.top);
            path.lineTo(bounds.right, bounds.centerY());
            path.lineTo(bounds.right - tipWidth, bounds.bottom);
            path.lineTo(bounds.left, bounds.bottom);
            path.lineTo(bounds.left, bounds.top);
        }

        // The fill is drawn before the stroke so that the outline stays visible on top.
        target.drawPath(path, fillPaint.paint);
        target.drawPath(path, strokePaint.paint);

        textRenderer.setPaint(fontPaint.paint);
        textRenderer.setCanvas(target);
        // The label is moved away from the tip, toward the wider body: to the right for a left
        // arrow and to the left otherwise.
        if (ArrowDirection.LEFT == style.direction)
            textRenderer.drawText(HorizontalAlign.CENTER, VerticalAlign.CENTER, bounds.centerX() + textOffset, bounds.centerY(), text);
        else
            textRenderer.drawText(HorizontalAlign.CENTER, VerticalAlign.CENTER, bounds.centerX() - textOffset, bounds.centerY(), text);

        // This has no effect when unbuffered, because the arrow was already drawn straight onto
        // the canvas.
        drawBuffer(canvas);
    }

    /**
     * Returns the live style object, so any field changed on it is used on the next draw.
     */
    public ArrowStyle getStyle() {
        return style;
    }


    @Override
    public void prepare(DrawTarget target, DrawContext config) {
        final ColorMode colorMode = config.colorMode;
        int contentHeight = config.x;
        int numOfRows = config.y;
        Canvas canvas = config.canvas;
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        TimeState ts = target.state;
        dispatchDraw(target, config);
        drawArrow(canvas, colorMode);
    }

    /**
     * The new text is used on the next draw.
     */
    public void setText(String text) {
        this.text = text;
    }
}
