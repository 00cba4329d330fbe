/*
 * Stand-in for the Wear watch-face library's base engine (obfuscated name as the project calls it),
 * which can't be had. It keeps the SurfaceHolder from onCreate, draws a frame on invalidate, and tracks
 * what the host tells it: visibility, ambient mode, properties and the style.
 */
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class i extends WallpaperService.Engine {
	private SurfaceHolder holder;
	private boolean visible;
	private boolean ambient;
	private WatchFaceStyle style;

	public i(a_2 service) {
		service.super();
	}

	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		holder = surfaceHolder;
	}

	@Override
	public SurfaceHolder getSurfaceHolder() {
		return holder;
	}

	/** Invalidate: draws one frame on the surface. */
	public void a() {
		if (holder == null) {
			return;
		}
		// The frame is drawn at once on the calling thread. The library's invalidate only
		// schedules a draw for a later frame.
		Canvas canvas = holder.lockCanvas();
		if (canvas != null) {
			try {
				a(canvas, holder.getSurfaceFrame());
			} finally {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	/** Draws the face. */
	public void a(Canvas canvas, Rect bounds) {
	}

	/** Interruption filter changed. */
	public void a(int interruptionFilter) {
	}

	/** Peek card position changed. */
	public void a(Rect rect) {
	}

	/** Time tick. */
	public void b() {
	}

	/** Ambient mode changed. */
	public void a(boolean inAmbientMode) {
		ambient = inAmbientMode;
	}

	/** Properties changed. */
	public void a(Bundle properties) {
	}

	/** Is in ambient mode. */
	public boolean c() {
		return ambient;
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		this.visible = visible;
		super.onVisibilityChanged(visible);
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	/** Sets the style. */
	public void a(WatchFaceStyle style) {
		this.style = style;
	}

	public WatchFaceStyle getStyle() {
		return style;
	}
}
