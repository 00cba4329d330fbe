package net.talvezo.render.composite.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import net.talvezo.aw.watchface.shape.FaceConfig;
import net.talvezo.render.ColorMode;

/**
 * Renderer handler with properties used to apply post processing to input
 * bitmap. These include scaling, tinting and dimming depending on the color
 * mode.
 */
public class BitmapRenderer {

	/**
	 * The buffer is sized on the first draw and reused afterwards, so later output sizes are
	 * ignored and the same instance is returned every time.
	 */
	private Bitmap buffer;
	private Canvas bufferCanvas;

	private ColorMode colorMode = ColorMode.COLOR;
	private ColorMatrix colorMatrix = new ColorMatrix();
	private float brightness = 1.0f;
	private float colorDim = 1.0f, grayDim = 1.0f;
	final Matrix matrix = new Matrix();
	final ColorMatrix colorMatrixTemp = new ColorMatrix();
	final Paint paint = new Paint();
	private final Paint overlayPaint = new Paint();
	private int grayTint = 0xFFFFFFFF;

	/**
	 * Return processed image
	 *
	 * @param source
	 *            the bitmap to process
	 * @param backgroundColor
	 *            the color the buffer is filled with before drawing
	 * @param outWidth
	 *            width of the output buffer
	 * @param outHeight
	 *            height of the output buffer
	 * @return the output buffer
	 */
	public Bitmap draw(Bitmap source, int backgroundColor, int outWidth, int outHeight) {
		// resets the Paint
		paint.reset();

		// first time the buffer is created, and a Canvas is created wrapping
		// the buffer
		if (buffer == null) {
			// On OutOfMemoryError, one garbage collection is requested and the allocation retried
			// once; a second failure propagates.
			try {
				buffer = Bitmap.createBitmap(outWidth, outHeight, ImageDefaults.DEFAULT_CONFIG);
			} catch (OutOfMemoryError e) {
				System.gc();
				buffer = Bitmap.createBitmap(outWidth, outHeight, ImageDefaults.DEFAULT_CONFIG);
			}
			bufferCanvas = new Canvas(buffer);
		}

		// clear the buffer, then fill it with the background color
		bufferCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
		bufferCanvas.drawColor(backgroundColor);

		// We get the width and height of the input image
		final int width = source.getWidth();
		final int height = source.getHeight();

		float scale;

		// Fits the longer side of the input to the output and centres it; for example 400x200 into
		// 320x320 gives scale 0.8, dx 0, dy 80.
		if (width > height) {
			scale = (float) outWidth / width;
		} else {
			scale = (float) outHeight / height;
		}

		float dx = (float) (outWidth - width * scale) / 2;
		float dy = (float) (outHeight - height * scale) / 2;
		matrix.reset();
		matrix.postScale(scale, scale);
		matrix.postTranslate(dx, dy);
		colorMatrix.reset();
		if (ColorMode.GRAY_SCALE_MODE == colorMode) {
		}
		paint.setAntiAlias(true);
		// Pure white is skipped because a white multiply leaves the colors unchanged.
		if (ColorMode.GRAY_SCALE_MODE == colorMode && grayTint != 0xFFFFFFFF) {
			final LightingColorFilter filter = new LightingColorFilter(grayTint, 0);
			paint.setColorFilter(filter);
		}
		bufferCanvas.drawBitmap(source, matrix, paint);

		if (ColorMode.COLOR == colorMode) {
			if (colorDim != 1.0) {
				final float SW = bufferCanvas.getWidth();
				final float SH = bufferCanvas.getHeight();
				overlayPaint.reset();
				// Maps a dim of -1..1 to overlay alpha 255..0; for example 0 gives (1 - 0.5) * 255
				// = 127.
				int A = (int) ((1.0f - (colorDim + 1.0f) / 2.0f) * 255.0f);
				final int color = Color.argb(A, 0, 0, 0);
				overlayPaint.setColor(color);
				bufferCanvas.drawRect(0, 0, SW, SH, overlayPaint);
			}
		} else {
			// Every mode other than COLOR uses grayDim.
			if (grayDim != 1.0) {
				final float SW = bufferCanvas.getWidth();
				final float SH = bufferCanvas.getHeight();
				overlayPaint.reset();
				int A = (int) ((1.0f - (grayDim + 1.0f) / 2.0f) * 255.0f);
				final int color = Color.argb(A, 0, 0, 0);
				overlayPaint.setColor(color);
				bufferCanvas.drawRect(0, 0, SW, SH, overlayPaint);
			}
		}

		return buffer;
	}

	public void setGrayTint(int tint) {
		this.grayTint = tint;
	}

	/**
	 * The second argument is stored as brightness but is not read in draw.
	 */
	public void setEffects(FaceConfig config, final float brightness, final float colorDim, final float grayDim) {
		this.colorMode = config.colorSettings;
		this.brightness = brightness;
		this.colorDim = colorDim;
		this.grayDim = grayDim;
	}
	
	@Deprecated
	public void setEffects(ColorMode mode, final float brightness, final float colorDim, final float grayDim) {
		this.colorMode = mode;
		this.brightness = brightness;
		this.colorDim = colorDim;
		this.grayDim = grayDim;
	}
}
