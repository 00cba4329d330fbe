/*
 * Stand-in for the Wear watch-face library's WatchFaceService (obfuscated name as the project calls it),
 * which can't be had. The Wear host binds the service and drives the engine it creates.
 */
package android.support.wearable.watchface;

import android.service.wallpaper.WallpaperService;

public abstract class a_2 extends WallpaperService {

	public a_2() {
		super();
	}

	/** Creates the watch-face engine. */
	public abstract b a();

	/** Creates the engine (the library's other factory). */
	public abstract i b();

	@Override
	public Engine onCreateEngine() {
		return a();
	}
}
