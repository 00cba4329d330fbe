/*
 * Base class for objects that supply layer canvases and time sources and link the two lists by
 * index. Callers set the output size and an Android context. applyItems gives each layer the time
 * source at the same position.
 */
package net.talvezo.render.composite;

import android.content.Context;

import java.util.List;

import net.talvezo.wear.intent_conn.extra.ExtraProperties;
import net.talvezo.render.WatchfaceCanvas;
import net.talvezo.time.state.WatchTimeSource;

public abstract class AbstractLayerSource {

	private ExtraProperties settings = new ExtraProperties();
	private Context context;
	public int width = 320, height = 320;
	public float zoom = 1.0f;
	public AbstractLayerSource() {

	}

	private boolean fitScreen = false;
	public void setSize(int width, int height, boolean aspect) {
		this.width = width;
		this.height = height;
		fitScreen = aspect;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Layers past the end of the sources list fall back to the first source. With three layers and
	 * two sources, layers 0 and 1 get sources 0 and 1, and layer 2 gets source 0. getSources must
	 * return at least one element whenever the fallback is reached.
	 */
	public void applyItems(List layers) {
		List sources = getSources();
		for (int i = 0; i < layers.size(); i++) {
			WatchfaceCanvas canvas = (WatchfaceCanvas) layers.get(i);
			if (sources.size() > i) {
				canvas.setTimeSource((WatchTimeSource) sources.get(i));
			} else {
				canvas.setTimeSource((WatchTimeSource) sources.get(0));
			}
		}
	}

	public abstract List getLayers();

	public abstract List getSources();
	
	public Context getContext() {
		return context;
	}
}
