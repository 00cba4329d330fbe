package net.talvezo.aw.watchface;

import android.content.Context;

import net.talvezo.aw.watchface.exchange.WatchFaceExchangeReceiver;
import net.talvezo.aw.watchface.exchange.protocol.WatchFaceExchange;

/**
 * The screen's receiver of the watch's answer: hands the watch's state to the screen.
 */
class WatchStateReceiver extends WatchFaceExchangeReceiver {
	final WatchFacePreferenceActivity activity;

	WatchStateReceiver(WatchFacePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSettingsNotified(Context context, WatchFaceExchange exchange) {
		// Every notified exchange is passed to the screen; this receiver filters nothing itself.
		WatchFacePreferenceActivity.applyWatchState(activity, exchange);
	}
}
