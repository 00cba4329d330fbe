/*
 * Callbacks for card-state broadcast extras: card location, progress, progress enabled, and
 * ambient mode.
 */
package net.talvezo.aw.watchface.engine;

import android.graphics.Rect;

public interface WatchFaceListener {
	
	void onCardProgress(float progress);

	void onCardLocation(Rect location);

	void onCardProgressEnabled(boolean enabled);

	void onAmbientChanged(boolean ambientActive);
}
