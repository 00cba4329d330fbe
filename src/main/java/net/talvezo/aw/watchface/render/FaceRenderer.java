/*
 * Watch face that draws by composing bitmap layers. setScreenSpec records the size and shape and
 * calls refresh, which asks the subclass for the matching RenderConfig, builds its layer source by
 * reflection and gives the layers to a BitmapComposer. Redraws render the composer's output in
 * color or grayscale, chosen by the display mode, into the ImageView whose id is in the watch
 * info. Brightness and tint setters pass straight to the composer and can post a redraw.
 */
package net.talvezo.aw.watchface.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import net.talvezo.aw.watchface.engine.DisplayMode;
import net.talvezo.aw.watchface.engine.ScreenShape;
import net.talvezo.aw.watchface.engine.WatchFace;
import net.talvezo.aw.watchface.engine.WatchInfo;
import net.talvezo.aw.watchface.shape.FaceConfig;
import net.talvezo.render.ColorMode;
import net.talvezo.render.composite.AbstractLayerSource;
import net.talvezo.render.composite.BitmapComposer;
import net.talvezo.render.layer.composite.config.RenderConfig;

public abstract class FaceRenderer extends WatchFace {
	
	private static final String TAG2 = FaceRenderer.class.getSimpleName();
	
	private RenderConfig config;
	private int width;
	private int height;
	private ScreenShape shape;
	private String label;
	
	/**
	 * Field initializers run after the super constructor, so getContext() already returns the
	 * context here.
	 */
	private final BitmapComposer renderer = new BitmapComposer(
			getContext());
	
	private final Paint paint = new Paint();
	
	public FaceRenderer(Context context, View view, Handler handler, WatchInfo watchInfo) {
		super(context, view, handler, watchInfo);
	}
	
	private ColorMode colorModeFor(DisplayMode mode) {
		// Both dimmed modes map to grayscale; only NORMAL_MODE gives color.
		return DisplayMode.NORMAL_MODE == mode ? ColorMode.COLOR : ColorMode.GRAY_SCALE_MODE;
	}
	
	@Override
	public void drawFace(Canvas canvas, FaceConfig config) {
		// Overwrites the color setting on the caller's config before rendering it at the origin.
		config.colorSettings = colorModeFor(getDisplayMode());
		canvas.drawBitmap(renderer.render(config, width, height), 0, 0, paint);
	}

	public abstract RenderConfig getRectConfig();

	public void setLabel(String label) {
		this.label = label;
		refresh();
	}

	public String getLabel() {
		return label;
	}
	
	@Override
	public void setScreenSpec(ScreenShape shape, int widthPx, int heightPx) {
		this.width = widthPx;
		this.height = heightPx;
		this.shape = shape;
		refresh();
	}

	@Override
	public void onAmbientModeChanged(DisplayMode displayMode) {
		// A suspended face runs the tick callback instead of rendering.
		if (isSuspended()) {
			dispatchCallback();
		} else {
			if(config != null) {
				((ImageView) findView(getWatchInfo().imageResId)).setImageBitmap(renderer.render(colorModeFor(displayMode), width, height));
			}
		}
	}

	public abstract RenderConfig getRoundConfig();

	@Override
	public void setBrightness(int brightness, boolean invalidate) {
		renderer.setBrightness(brightness);
		if (invalidate) {
			invalidate();
		}
	}

	public void setDimmedModeBrightness(int brightness, boolean invalidate) {
		renderer.setGrayDim(brightness);
		if (invalidate) {
			invalidate();
		}
	}
	public void refresh() {
		// Before the first setScreenSpec, shape is null and nothing is loaded.
		if (shape != null) {
			try {
				switch (shape) {
				case RECT:
					config = getRectConfig();
					break;
				case ROUND:
					config = getRoundConfig();
					break;
				default:
					break;
				}
				if (config != null) {
					// sourceClass needs an accessible no-argument constructor; reflection failures
					// are rethrown unchecked below.
					AbstractLayerSource ls = (AbstractLayerSource) config.sourceClass.newInstance();
					ls.setSize(width, height, isGearLiveDevice());
					ls.setContext(getContext());
					List layers = ls.getLayers();
					renderer.setLayers(layers);
				}
			} catch (InstantiationException e) {
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}
	@Override
	public void setTint(int tint, boolean invalidate) {
		renderer.setTint(tint);
		if (invalidate) {
			invalidate();
		}
	}


	@Override
	public void setColorModeBrightness(int brightness, boolean invalidate) {
		renderer.setColorDim(brightness);
		if (invalidate) {
			invalidate();
		}
	}
	@Override
	public boolean needsTicking() {
		// Config is loaded only by refresh, so setScreenSpec must run before these checks; until
		// then they return false.
		return config == null ? false : config.ticking;
	}
	@Override
	public boolean needsAlarm() {
		return config == null ? false : config.alarm;
	}
	@Override
	public boolean needsWakeLock() {
		return config == null ? false : config.wakeLock;
	}

}
