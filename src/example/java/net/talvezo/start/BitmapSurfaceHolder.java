/*
 * Gives a watch face engine a SurfaceHolder backed by a fixed Bitmap, so every canvas it locks
 * draws straight into that bitmap, which the caller can then copy out.
 */
package net.talvezo.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The host's screen: a SurfaceHolder whose surface is a Bitmap.
 */
public class BitmapSurfaceHolder implements SurfaceHolder {
	private final Bitmap bitmap;

	public BitmapSurfaceHolder(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public Canvas lockCanvas() {
		// Each lock wraps the same bitmap in a new Canvas, and the overload taking a dirty
		// rectangle ignores it, so the whole bitmap is always drawable.
		return new Canvas(bitmap);
	}

	@Override
	public Canvas lockCanvas(Rect dirty) {
		return lockCanvas();
	}

	/**
	 * Nothing needs posting, because the strokes are already in the bitmap.
	 */
	@Override
	public void unlockCanvasAndPost(Canvas canvas) {
	}

	@Override
	public Rect getSurfaceFrame() {
		return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	@Override
	public Surface getSurface() {
		return null;
	}

	@Override
	public void addCallback(Callback callback) {
	}

	@Override
	public void removeCallback(Callback callback) {
	}

	@Override
	public boolean isCreating() {
		return false;
	}

	@Override
	public void setType(int type) {
	}

	@Override
	public void setFixedSize(int width, int height) {
	}

	@Override
	public void setSizeFromLayout() {
	}

	@Override
	public void setFormat(int format) {
	}

	@Override
	public void setKeepScreenOn(boolean screenOn) {
	}
}
