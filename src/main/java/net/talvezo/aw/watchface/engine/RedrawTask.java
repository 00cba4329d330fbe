/*
 * Posted runnable that redraws a face by passing its current display mode to onAmbientModeChanged.
 */
package net.talvezo.aw.watchface.engine;

class RedrawTask implements Runnable {

	final WatchFace watchFace;

	RedrawTask(WatchFace watchFace) {
		this.watchFace = watchFace;
	}

	@Override
	public void run() {
		watchFace.onAmbientModeChanged(watchFace.getDisplayMode());
	}
}
