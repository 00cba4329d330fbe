/*
 * Default card-state listener for a watch face: the card location and progress callbacks do
 * nothing, while ambient changes are recorded on the face.
 */
package net.talvezo.aw.watchface.engine;

import android.graphics.Rect;

class DefaultWatchFaceListener implements WatchFaceListener {
	final WatchFace watchFace;

	DefaultWatchFaceListener(WatchFace watchFace) {
		this.watchFace = watchFace;
	}

	@Override
	public void onCardProgress(float progress) {
		
	}

	@Override
	public void onCardProgressEnabled(boolean enabled) {
		
	}

	@Override
	public void onCardLocation(Rect location) {
		
	}

	@Override
	public void onAmbientChanged(boolean ambientActive) {
		watchFace.ambientActive = ambientActive;
		// The broadcast drives interactive only in receiver mode; in pause/resume mode onPause and
		// onResume own that flag, so only ambientActive changes here.
		if(AmbientHandlingMode.AMBIENT_HANDLE_BY_RECEIVER == watchFace.ambientHandling) {
			if(ambientActive) {
				watchFace.setInteractive(true);
			} else {
				watchFace.setInteractive(false);
			}
		}
	}
}
