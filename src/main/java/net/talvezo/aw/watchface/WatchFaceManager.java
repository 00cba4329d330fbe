package net.talvezo.aw.watchface;

/**
 * The screen's hooks around its life (setUp after the preferences are inflated, start on resume,
 * stop on pause). The connection and the receiver are the screen's own; nothing more runs here.
 */
class WatchFaceManager {
	final WatchFacePreferenceActivity activity;

	WatchFaceManager(WatchFacePreferenceActivity activity) {
		this.activity = activity;
	}

	/**
	 * All three are empty; calling them in any order or state has no effect.
	 */
	void setUp() {
	}

	void start() {
	}

	void stop() {
	}
}
