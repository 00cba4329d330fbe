/*
 * Turns a list of watchface canvases into one output bitmap, then applies dimming and tint through
 * a shared BitmapRenderer. setLayers must run before render, because render reads the layer list.
 * With one layer, its bitmap goes straight to the renderer; with more, the layers are first
 * stacked onto a LayerCanvas in list order. The dim settings are kept as -1..1 floats and passed
 * to the renderer on every render. The renderer reuses one buffer, so each successful render
 * returns the same Bitmap object, redrawn.
 */
package net.talvezo.render.composite;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import net.talvezo.aw.watchface.shape.FaceConfig;
import net.talvezo.render.ColorMode;
import net.talvezo.render.WatchfaceCanvas;
import net.talvezo.render.composite.effect.BitmapRenderer;
import net.talvezo.render.composite.effect.LayerCanvas;

public class BitmapComposer {
	private static final String TAG = BitmapComposer.class.getSimpleName();
	private Context context;
	private List layers;

	/**
	 * Created lazily at the size of the first render call and never resized afterwards, so later
	 * calls with another width or height keep that first size.
	 */
	private LayerCanvas layerCanvas;
	private final BitmapRenderer renderer = new BitmapRenderer();
	private boolean dirty = false;

	/**
	 * Assigned only on success, so it stays null until a render succeeds and keeps the previous
	 * frame when a later render fails.
	 */
	private Bitmap result;

	private float brightness = 0, colorDim = 0, grayDim = 0;
	/**
	 * -1 is 0xFFFFFFFF as an int, the value the renderer treats as no gray tint.
	 */
	private int tint = -1;
	
	public BitmapComposer(Context context) {
		this.context = context;
	}
	
	/**
	 * Recycles every layer only when dirty is set, clearing the flag first so this happens once;
	 * every layer is reset on each call.
	 */
	private void refreshLayers() {
		if (dirty) {
			dirty = false;
			for (Object o : layers) {
				((WatchfaceCanvas) o).recycle();
			}
		}
		for (Object o : layers) {
			((WatchfaceCanvas) o).reset();
		}
	}

	/**
	 * A null bitmap from the layer leaves result unchanged, so the caller gets the previous frame.
	 */
	private void renderSingleLayer(FaceConfig config, int width, int height) {
		final ColorMode mode = config.colorSettings;
		if (layerCanvas == null) {
			layerCanvas = new LayerCanvas(width, height);
		}
		WatchfaceCanvas canvas = (WatchfaceCanvas) layers.get(0);
		Bitmap bitmap = canvas.renderWatchface(config, false);
		final boolean success = null != bitmap;
		if (success) {
			renderer.setGrayTint(tint);
			renderer.setEffects(mode, brightness, colorDim, grayDim);
			result = renderer.draw(bitmap, 0, width, height);
		}
	}
	
	@Deprecated
	private void renderSingleLayerLegacy(ColorMode mode, int width, int height) {
		if (layerCanvas == null) {
			layerCanvas = new LayerCanvas(width, height);
		}
		WatchfaceCanvas canvas = (WatchfaceCanvas) layers.get(0);
		Bitmap bitmap = canvas.renderInMode(mode, false);
		final boolean success = null != bitmap;
		if (success) {
			renderer.setGrayTint(tint);
			renderer.setEffects(mode, brightness, colorDim, grayDim);
			result = renderer.draw(bitmap, 0, width, height);
		}
	}

	/**
	 * Layers are drawn in list order, so later layers paint over earlier ones. If any layer yields
	 * null, the remaining layers are still placed, but the composite is not sent to the renderer
	 * and result keeps the previous frame.
	 */
	private void renderLayers(FaceConfig config, int width, int height) {
		if (layerCanvas == null) {
			layerCanvas = new LayerCanvas(width, height);
		}
		boolean success = true;
		for (Object o : layers) {
			WatchfaceCanvas canvas = (WatchfaceCanvas) o;
			Bitmap bitmap = canvas.renderWatchface(config, false);
			if (null != bitmap) {
				// call place layer on canvas with a stored offset..
				layerCanvas.placeLayer(canvas, bitmap);
			} else {
				success = false;
			}
		}
		if (success) {
			renderer.setGrayTint(tint);
			renderer.setEffects(config, brightness, colorDim, grayDim);
			result = renderer.draw(layerCanvas.getBitmap(), 0, width, height);
		}

	}
	
	@Deprecated
	private void renderLayersLegacy(ColorMode mode, int width, int height) {
		if (layerCanvas == null) {
			layerCanvas = new LayerCanvas(width, height);
		}
		boolean success = true;
		for (Object o : layers) {
			WatchfaceCanvas canvas = (WatchfaceCanvas) o;
			Bitmap bitmap = canvas.renderInMode(mode, false);
			if (null != bitmap) {
				// call place layer on canvas with a stored offset..
				layerCanvas.placeLayer(canvas, bitmap);
			} else {
				success = false;
			}
		}
		if (success) {
			renderer.setGrayTint(tint);
			renderer.setEffects(mode, brightness, colorDim, grayDim);
			result = renderer.draw(layerCanvas.getBitmap(), 0, width, height);
		}

	}

	/**
	 * Any exception is printed and swallowed, so the caller gets the last good result, or null
	 * before the first success. A layer list that was never set reaches layers.size() inside the
	 * try and is caught the same way.
	 */
	public Bitmap render(FaceConfig config, int width, int height) {
		if (renderer != null) {
			try {
				if (layers.size() == 1) {
					renderSingleLayer(config, width, height);
				} else {
					renderLayers(config, width, height);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	@Deprecated
	public Bitmap render(ColorMode config, int width, int height) {
		if (renderer != null) {
			try {
				if (layers.size() == 1) {
					renderSingleLayerLegacy(config, width, height);
				} else {
					renderLayersLegacy(config, width, height);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public BitmapComposer setBrightness(int brightness) {
		// Maps a 0..100 value to -1..1; for example 75 gives (75 - 50) / 50 = 0.5. The same
		// mapping is used for colorDim and grayDim.
		this.brightness = (brightness - 50.0f) / 50.0f;
		return this;
	}

	/**
	 * Stores the list by reference and immediately recycles or resets its canvases.
	 */
	public void setLayers(List layers) {
		this.layers = layers;
		refreshLayers();
	}
	
	/**
	 * Same 0..100 to -1..1 mapping. In the renderer, a value v below 1 draws a black overlay with
	 * alpha (1 - (v + 1) / 2) * 255: 0 maps to -1, giving alpha 0, while 100 maps to 1, which
	 * skips the overlay.
	 */
	public BitmapComposer setColorDim(int colorDim) {
		this.colorDim = (colorDim - 50.0f) / 50.0f;
		return this;
	}

	/**
	 * The renderer uses this instead of colorDim whenever the color mode is not COLOR.
	 */
	public BitmapComposer setGrayDim(int grayDim) {
		this.grayDim = (grayDim - 50.0f) / 50.0f;
		return this;
	}
	
	/**
	 * Becomes a LightingColorFilter multiplier in the renderer, applied only in gray-scale mode.
	 */
	public BitmapComposer setTint(int tint) {
		this.tint = tint;
		return this;
	}
}
