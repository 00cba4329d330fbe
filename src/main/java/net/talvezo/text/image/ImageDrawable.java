/*
 * Draws a bitmap stretched to a fixed size, placed inside the element's bounds by alignment and
 * then moved by an offset. A second interactive bitmap can be set; it is preferred in every colour
 * mode except COLOR, with the main bitmap as the fallback. On each frame, prepare first lets the
 * listener run and then draws onto the context canvas. Both bitmap paths build one shared Matrix
 * in three steps: scale, then align, then offset.
 */
package net.talvezo.text.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import net.talvezo.text.ElementDrawable;
import net.talvezo.text.HorizontalAlign;
import net.talvezo.text.PaintConfig;
import net.talvezo.text.VerticalAlign;
import net.talvezo.time.state.DrawTarget;
import net.talvezo.time.state.TimeState;
import net.talvezo.render.ColorMode;
import net.talvezo.render.DrawContext;

public class ImageDrawable extends ElementDrawable {
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint();
    private HorizontalAlign horizontalAlign = HorizontalAlign.CENTER;
    private VerticalAlign verticalAlign = VerticalAlign.CENTER;
    /**
     * The target drawing size in unscaled units, multiplied by scale at draw time; 100 by 100
     * until setSize is called.
     */
    private float width = 100;
    private float height = 100;
    private Bitmap bitmap = null;
    private Bitmap interactiveBitmap = null;
    /**
     * Offsets are stored already in pixels, because setOffset applies the scale.
     */
    private float offsetX;
    private float offsetY;


    public ImageDrawable(Context context, float scale) {
        super(context, scale);
        // Unbuffered by default, so obtainCanvas hands back the caller's canvas unchanged.
        setBuffered(false);
    }

    private void drawImage(Canvas canvas, ColorMode colorMode) {

        paint.setColor(Color.RED);

        canvas = obtainCanvas(canvas);


        // Clears the leftover contents of the reused buffer before redrawing into it.
        if (buffered)
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);


        PaintConfig viewportPaint = getPaint("viewport_paint")
                .setScale(scale)
                .setColor(Color.MAGENTA)
                .setStyle(Paint.Style.STROKE)
                .setStrokeWidth(1);

        // Outside color mode prefer the interactive bitmap, falling back to the main one
        boolean drawed;
        // If neither bitmap has been set, nothing is drawn.
        if (ColorMode.COLOR == colorMode) {
            drawed = drawBitmap(canvas);
        } else {
            drawed = drawInteractive(canvas);
            if (!drawed)
                drawed =  drawBitmap(canvas);
        }
    }

    /**
     * Returns whether anything was drawn, so that drawImage can fall back to the main bitmap.
     */
    private boolean drawInteractive(Canvas canvas) {
        boolean drawed;
        if (interactiveBitmap != null) {
            PaintConfig bitmapPaint = getPaint("bitmap_4_interactive_stretch");
            bitmapPaint.paint.setFilterBitmap(true);
            float w = width * scale;
            float h = height * scale;

            // Separate factors for x and y stretch the bitmap to exactly w by h without keeping
            // its aspect ratio. For example, a 50x25 bitmap with size 100x100 at scale 2 gives
            // w=h=200, so scaleW=4 and scaleH=8.
            float scaleW = w / interactiveBitmap .getWidth();
            float scaleH = h / interactiveBitmap .getHeight();
            matrix.reset();
            matrix.postScale(scaleW, scaleH);

            if(HorizontalAlign.LEFT == horizontalAlign) {
                matrix.postTranslate(bounds.left, 0);
            } else if(HorizontalAlign.CENTER == horizontalAlign) {
                // Centring places the scaled image's left edge at centerX minus half its width;
                // with bounds centerX 120 and w 200, the image starts at x=20.
                matrix.postTranslate(bounds.centerX() - w/2, 0);
            } else if(HorizontalAlign.RIGHT == horizontalAlign) {
                matrix.postTranslate(bounds.right - w, 0);
            }

            if(VerticalAlign.TOP == verticalAlign) {
                matrix.postTranslate(0, bounds.top);
            } else if(VerticalAlign.CENTER == verticalAlign) {
                matrix.postTranslate(0, bounds.centerY() - h/2);
            } else if(VerticalAlign.BOTTOM == verticalAlign) {
                matrix.postTranslate(0, bounds.bottom - h);
            }

            // The offset is applied last, in pixels, after alignment.
            matrix.postTranslate(offsetX, offsetY);

            // Matrix translate from the original frame-of-reference to the bounds frame-of-reference.
            canvas.drawBitmap(interactiveBitmap , matrix, bitmapPaint.paint);
            drawed = true;
        }
        else
            drawed = false;

        return drawed;
    }

    /**
     * Builds the same matrix as drawInteractive and uses the same paint entry, but for the main
     * bitmap.
     */
    private boolean drawBitmap(Canvas canvas) {
        boolean drawed;
        if (bitmap != null) {
            PaintConfig bitmapPaint = getPaint("bitmap_4_interactive_stretch");
            bitmapPaint.paint.setFilterBitmap(true);
            float w = width * scale;
            float h = height * scale;

            float scaleW = w / bitmap.getWidth();
            float scaleH = h / bitmap.getHeight();
            matrix.reset();
            matrix.postScale(scaleW, scaleH);

            if(HorizontalAlign.LEFT == horizontalAlign) {
                matrix.postTranslate(bounds.left, 0);
            } else if(HorizontalAlign.CENTER == horizontalAlign) {
                matrix.postTranslate(bounds.centerX() - w/2, 0);
            } else if(HorizontalAlign.RIGHT == horizontalAlign) {
                matrix.postTranslate(bounds.right - w, 0);
            }

            if(VerticalAlign.TOP == verticalAlign) {
                matrix.postTranslate(0, bounds.top);
            } else if(VerticalAlign.CENTER == verticalAlign) {
                matrix.postTranslate(0, bounds.centerY() - h/2);
            } else if(VerticalAlign.BOTTOM == verticalAlign) {
                matrix.postTranslate(0, bounds.bottom - h);
            }

            matrix.postTranslate(offsetX, offsetY);

            // Matrix translate from the original frame-of-reference to the bounds frame-of-reference.
            canvas.drawBitmap(bitmap, matrix, bitmapPaint.paint);
            drawed = true;
        }
        else
            drawed = false;

        return drawed;
    }

    /**
     * The current scale is applied at call time; for example, setOffset(3,-1) at scale 2 stores
     * (6,-2).
     */
    public ImageDrawable setOffset(float x, float y)
    {
        offsetX = scale * x;
        offsetY = scale * y;

        return this;
    }

    /**
     * Decodes the resource again on each call and replaces any earlier bitmap.
     */
    public ImageDrawable setBitmapResource(int resId) {
        bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
        return this;
    }

    public ImageDrawable setAlignment(HorizontalAlign horizontalAlign,VerticalAlign verticalAlign) {
        this.horizontalAlign = horizontalAlign;
        this.verticalAlign = verticalAlign;
        return this;
    }

    public ImageDrawable setSize(float width,float height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Once set, this bitmap takes priority over the main one in every mode except COLOR.
     */
    public ImageDrawable setInteractiveBitmapResource(int resId) {
        interactiveBitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
        return this;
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

        dispatchDraw(target,config);
        drawImage(canvas, colorMode);
    }
}
