package net.talvezo.render.composite.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import net.talvezo.render.WatchfaceCanvas;

/**
 * A canvas onto which layer bitmaps are scaled and positioned.
 */
public class LayerCanvas {

	private Bitmap bitmap;
	private final Canvas canvas;
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint();


	public LayerCanvas(int width, int height) {
		try {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError e) {
			System.gc();
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}
		canvas = new Canvas(bitmap);
	}

	/**
	 * @return the bitmap the layers are drawn into
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * Copies the layer bitmap into this canvas, scaling and positioning it
	 * according to the layer's settings.
	 *
	 * @param layer the canvas that holds the size and position settings
	 * @param layerBitmap the bitmap to copy into this canvas
	 */
	public void placeLayer(final WatchfaceCanvas layer, final Bitmap layerBitmap) {
		// Offsets give the target size and padding left/top give the position; padding
		// right/bottom are added as extra shifts.
		final int bitmapWidth = layerBitmap.getWidth(), bitmapHeight = layerBitmap.getHeight(), targetWidth = layer.getOffsetX(),
				targetHeight = layer.getOffsetY(), left = layer.getPaddingLeft(), top = layer.getPaddingTop(),
				shiftX = layer.getPaddingRight(), shiftY = layer.getPaddingBottom();
		int translatedWidth = targetWidth;
		int translatedHeight = targetHeight;
		// With both sizes set, the bitmap is stretched to fit without keeping its aspect ratio.
		if (targetWidth > 0 && targetHeight > 0) {
		} else if (targetWidth > 0) {
			// Only the width is set, so the height follows the aspect ratio; for example 100 wide
			// for a 200x100 bitmap gives a height of 50.
			final float scaleX = bitmapHeight / (float) bitmapWidth;
			translatedHeight = (int) (targetWidth * scaleX);
		} else if (targetHeight > 0) {
			final float scaleY = bitmapWidth / (float) bitmapHeight;
			translatedWidth = (int) (targetHeight * scaleY);
		} else {
			translatedWidth = bitmapWidth;
			translatedHeight = bitmapHeight;
		}
		final float scale1 = translatedWidth / (float) bitmapWidth;
		final float scale2 = translatedHeight / (float) bitmapHeight;
		// -10001: align left, -10002: align right, -10005: center horizontally
		int translatedLeft = left;
		if (-10001 == left) {
			translatedLeft = 0;
		} else if (-10002 == left) {
			translatedLeft = canvas.getWidth() - translatedWidth;
		} else if (-10005 == left) {
			translatedLeft = (canvas.getWidth() - translatedWidth) / 2;
		}
		// -10003: align top, -10004: align bottom, -10006: center vertically
		int translatedTop = top;
		if (-10003 == top) {
			translatedTop = 0;
		} else if (-10004 == top) {
			translatedTop = canvas.getHeight() - translatedHeight;
		} else if (-10006 == top) {
			translatedTop = (canvas.getHeight() - translatedHeight) / 2;
		}
		matrix.reset();
		matrix.postScale(scale1, scale2);
		// Scaling comes before translation, so the offsets are in canvas pixels and are not
		// scaled.
		matrix.postTranslate(translatedLeft + shiftX, translatedTop + shiftY);
		canvas.drawBitmap(layerBitmap, matrix, paint);
	}
}
