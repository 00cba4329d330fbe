package net.talvezo.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;

/**
 * All draw methods paint onto the bitmap made by initCanvas, so initCanvas must be called first.
 */
public class BitmapComposer {

    private final Matrix  matrix  = new Matrix();
    private final Paint   paint   = new Paint();
    private Bitmap bitmap;
    private Canvas canvas;
    private int width, height;
    private Point origin = null;

    public BitmapComposer() {
        // Filtering smooths bitmaps that are scaled or rotated by the matrix.
        paint.setFilterBitmap(true);
    }

    public Bitmap drawBitmapsLinear(
        double startXPiv, double startYPiv,
        double incXPiv, double incYPiv,
        Bitmap[] bitmaps,
        int distance,
        float adjX, float adjY) {
        final int bitmapCount = bitmaps.length;
        // Loop over the bitmaps and draw each one onto the canvas
        if (bitmapCount == 0) {
            // With no bitmaps nothing is drawn and the current canvas bitmap is returned.
            return bitmap;
        }
        final Bitmap first = bitmaps[0];
        final int bitmapWidth = first.getWidth();
        final int bitmapHeight = first.getHeight();

        double xPiv = startXPiv;
        double yPiv = startYPiv;
        // The distance sets the number of draws. With one bitmap, that same image is repeated at
        // each step.
        for (int i = 0; i < distance; i++) {
            final Bitmap bitmap = (bitmapCount == 1 ? first :  bitmaps[i] );
            matrix.reset();
            // The position goes into the matrix as floats, while the pivot stays a double so
            // repeated increments keep their precision.
            matrix.postTranslate( (float)(xPiv), (float)(yPiv));
            if (adjX != 0 || adjY != 0) {
                matrix.postTranslate(adjX, adjY );
            }

            // inc xPiv and yPiv
            xPiv += incXPiv;
            yPiv += incYPiv;

            canvas.drawBitmap(bitmap, matrix, paint);
        }

        // This is the composed canvas bitmap held by the field, not the loop-local one.
        return bitmap;
    }

    public Bitmap drawBitmapsRotated(
        int minuteBoxW, int minuteBoxH,
        Bitmap[] bitmaps, Float[] angles,
        float adjX, float adjY) {
        final int bitmapCount = bitmaps.length;

        // Loop over the bitmaps and draw each one onto the canvas
        if (bitmapCount == 0) {
            return bitmap;
        }
        final int N = angles.length;

        final Bitmap head = bitmaps[0];
        // dW2 uses the first bitmap's width for every draw, so all bitmaps are assumed to share
        // it.
        float dW2 = head.getWidth() / 2f;
        // The vertical pivot offset is half the box width minus height, for example (40 - 10) / 2
        // = 15.
        float dH2 = (minuteBoxW - minuteBoxH) / 2f;
        // The loop runs once per angle, so with several bitmaps there must be at least as many
        // bitmaps as angles.
        for (int i = 0; i < N; i++) {
            final float angle = angles[i];
            final Bitmap bitmap = (bitmapCount == 1 ? head : bitmaps[i]);
            matrix.reset();
            // Set the position on the canvas for the top-left corner of the bitmap, based on the centre of the analogue clock and the bitmap size
            // Move the pivot point so we can easily rotate around it
            matrix.postTranslate(-dW2, -dH2);
            // Rotate the bitmap
            matrix.postRotate(angle);
            // Move the bitmap in the opposite direction, to the centre of the clock
            matrix.postTranslate(this.width / 2, this.height / 2);

            if (adjX != 0 || adjY != 0) {
                matrix.postTranslate(adjX, adjY);
            }

            canvas.drawBitmap(bitmap, matrix, paint);
        }

        // This is the composed canvas bitmap held by the field, not the loop-local one.
        return bitmap;
    }

    public Point getOrigin() {
        return origin;
    }

    public BitmapComposer initCanvas(Point origin, float factor) {
        this.origin = origin;
        // Size is truncated, for example 320 * 1.5 = 480.
        this.width = (int) (origin.x * factor);
        this.height = (int) (origin.y * factor);
        this.bitmap = null;
        try {
            // One retry after a garbage-collection hint. A second OutOfMemoryError propagates to
            // the caller.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError ignore) {
            System.gc();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        this.canvas = new Canvas(bitmap);
        return this;
    }

    public void drawBitmap(Bitmap bitmap, float x, float y) {
        canvas.drawBitmap(bitmap, x, y, paint);
    }

    public void clear() {
        // The CLEAR mode resets every pixel to fully transparent instead of painting over them.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    }

    public Canvas getCanvas() {
        return canvas;
    }
}
