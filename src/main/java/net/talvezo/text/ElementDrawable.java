/*
 * Base class for scaled watch face elements that can draw off screen. Callers set bounds in
 * unscaled units, and subclasses fetch named PaintConfig entries through getPaint or getTextPaint.
 * Drawing goes through obtainCanvas, which returns either the caller's canvas or a private bitmap
 * canvas. When buffered, a subclass draws into that bitmap and then calls drawBuffer to copy it
 * onto the real canvas at the top-left corner of the bounds. dispatchDraw lets one DrawListener
 * act before a subclass paints. The bounds, buffer and paint entries belong to each instance and
 * persist between draws.
 */
package net.talvezo.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.LinkedHashMap;
import java.util.Map;

import net.talvezo.time.state.DrawTarget;
import net.talvezo.render.DrawContext;
import net.talvezo.watchface.base.BaseRenderer;
import net.talvezo.watchface.base.RenderMode;

public class ElementDrawable extends BaseRenderer {

    /**
     * Multiplier from layout units to pixels; it is applied to bounds in setBounds, and subclasses
     * apply it to their own sizes.
     */
    protected float scale = 1;
    protected RectF bounds;
    protected RectF innerBounds;
    /**
     * When true, obtainCanvas redirects drawing into the private buffer, and drawBuffer must then
     * copy it out.
     */
    protected boolean buffered = false;

    /**
     * Allocated lazily on the first buffered obtainCanvas call and never resized afterwards.
     */
    private Bitmap buffer = null;
    private Canvas bufferCanvas = null;
    private DrawListener listener;


    /**
     * Named paint entries, created on first lookup and kept, so settings persist from one frame to
     * the next.
     */
    private Map paints = new LinkedHashMap();


    public ElementDrawable(Context context, float scale) {
        super(context,null);
        setRenderMode(RenderMode.PUT_CANVAS);
        this.scale = scale;
    }

    @Override
    public Bitmap render(DrawTarget target) {
        return null;
    }

    public Canvas obtainCanvas(Canvas canvas) {
        Canvas target = canvas;
        if (buffered) {
            if (buffer == null) {
                // The size comes from the bounds at the first call, so setBounds must run before
                // this; a later bounds change does not reallocate the buffer.
                buffer = Bitmap.createBitmap((int)bounds.width(), (int)bounds.height(), Bitmap.Config.ARGB_8888);
                bufferCanvas = new Canvas(buffer);
                // Shifting by the negative top-left corner lets subclasses keep using screen
                // coordinates: with bounds at left 20 and top 30, a point at (20,30) lands on
                // buffer pixel (0,0).
                bufferCanvas.translate(-bounds.left, -bounds.top);

            }
            target = bufferCanvas;
        }
        return target;
    }

    public RectF getInnerBounds() {
        return innerBounds;
    }

    /**
     * Stores a scaled copy as bounds and an unscaled copy as innerBounds. For example, with scale
     * 2 the input (10,10,50,30) gives bounds (20,20,100,60), while innerBounds stays at
     * (10,10,50,30).
     */
    public ElementDrawable setBounds(RectF bounds) {
        this.bounds = new RectF(bounds);
        this.bounds.left *= scale;
        this.bounds.right *= scale;
        this.bounds.top *= scale;
        this.bounds.bottom *= scale;

        this.innerBounds = new RectF(bounds);

        return this;
    }

    public ElementDrawable setBuffered(boolean buffered) {
        this.buffered = buffered;
        return this;
    }

    /**
     * Returns the same PaintConfig for the same key on every call, so any setter applied to it
     * also affects later draws that use that key.
     */
    public PaintConfig getPaint(String key) {
        PaintConfig paintBean;
        if (paints.containsKey(key))
            paintBean = (PaintConfig)paints.get(key);
        else {
            paintBean = new PaintConfig();
            paints.put(key,paintBean);
        }
        return paintBean;
    }

    public void setListener(DrawListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when no listener is set.
     */
    public void dispatchDraw(DrawTarget drawTarget,DrawContext drawContext) {
        if (listener != null)
            listener.onDraw(this,drawTarget,drawContext);
    }

    /**
     * Like getPaint, but a newly created entry gets bold monospace fill. Those defaults are set
     * only at creation, not on later lookups.
     */
    public PaintConfig getTextPaint(String key) {
        PaintConfig paintBean;
        if (paints.containsKey(key))
            paintBean = (PaintConfig)paints.get(key);
        else {
            paintBean = new PaintConfig();
            paints.put(key,paintBean);
            paintBean.paint.setTypeface(Typeface.create(Typeface.MONOSPACE,Typeface.BOLD));
            paintBean.paint.setStyle(Paint.Style.FILL);
        }
        return paintBean;
    }

    /**
     * Reverses the translation made in obtainCanvas by drawing the buffer at the bounds' left and
     * top. In buffered mode, obtainCanvas must have been called first, or the buffer is still
     * null.
     */
    public void drawBuffer(Canvas canvas) {
        if (buffered) {
            canvas.drawBitmap(buffer,bounds.left,bounds.top,null);
        }
    }
}
