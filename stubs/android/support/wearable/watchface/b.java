/*
 * Stand-in for the Wear watch-face library's CanvasWatchFaceService.Engine (obfuscated name as the project
 * calls it), which can't be had.
 */
package android.support.wearable.watchface;

public class b extends i {

	public b(a_2 service) {
		super(service);
	}
}
