package net.talvezo.aw.watchface;

import android.content.Intent;

import net.talvezo.wear.intent_conn.ConnectionListener;
import net.talvezo.wear.intent_conn.DispatchMode;

/**
 * On connection asks the watch for its state; on loss shows the disconnected state. The watch's
 * answer arrives as a broadcast (WatchStateReceiver).
 */
class WatchConnectionListener implements ConnectionListener {
	final WatchFacePreferenceActivity activity;

	WatchConnectionListener(WatchFacePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected() {
		// Called right after connecting. The answer comes back through WatchStateReceiver, not
		// onIntent, which does nothing.
		activity.requestWatchState();
	}

	@Override
	public void onIntent(DispatchMode mode, Intent intent) {
	}

	@Override
	public void onLost() {
		// Posted to the UI thread, since only that thread may change the screen's views.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.setDisconnectedState();
			}
		});
	}
}
