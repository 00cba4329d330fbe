/*
 * Renderer for this face whose round and rectangular render configs and face options all come from
 * a DefaultFaceSettings store. The current label picks the config pair.
 */
package net.talvezo.aw.watchface.face01;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import app.DefaultFaceSettings;
import net.talvezo.aw.watchface.engine.WatchInfo;
import net.talvezo.aw.watchface.render.FaceRenderer;
import net.talvezo.render.layer.composite.config.RenderConfig;

public class Face01Renderer extends FaceRenderer {
	public Face01Renderer(Context context, View root, Handler handler, WatchInfo watchInfo) {
		super(context, root, handler, watchInfo);
	}

	/**
	 * A new store is created with each renderer, so SettingsStore and ExchangeReceiver, which
	 * build their own renderers, each hold a separate one.
	 */
	private final FaceSettings dataStore = new DefaultFaceSettings();

	@Override
	public RenderConfig getRoundConfig() {
		// Builds the pair for the current label and takes the first element for round screens. The
		// rectangular getter takes the second, so each call rebuilds the pair.
		return dataStore.buildValuePair(getLabel()).first;
	}

	@Override
	public RenderConfig getRectConfig() {
		return dataStore.buildValuePair(getLabel()).second;
	}

	public FaceSettings getDataStore() {
		return dataStore;
	}
	
	public String[] getEntryNames() {
		return dataStore.getOptions();
	}
	
	public String[] getEntryValues() {
		return dataStore.getOptionLabels();
	}
	
	public String getFaceType() {
		return dataStore.getDefaultValue();
	}

}
