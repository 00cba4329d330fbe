/*
 * Reads the default display's size in pixels for a context, fetching the window manager once at
 * construction.
 */
package net.talvezo.aw.watchface.engine;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayInfo {
	
	private Context context;
	private Display display;
	private float scaledDensity;
	private WindowManager windowManager;
	
	public DisplayInfo(Context context) {
		this.context = context;
		initDisplay();
	}
	
	@SuppressWarnings("deprecation")
	private void initDisplay() {
		this.windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display = windowManager.getDefaultDisplay();

		windowManager.getDefaultDisplay().getMetrics(displayMetrics);

		scaledDensity = displayMetrics.scaledDensity;
	}
	
	@SuppressWarnings("deprecation")
	public int getWidth() {
		// The display is queried on every call rather than cached, so the result follows the
		// display's current size, for example after rotation.
		return windowManager.getDefaultDisplay().getWidth();
	}
	
	@SuppressWarnings("deprecation")
	public int getHeight() {
		return windowManager.getDefaultDisplay().getHeight();
	}
}
