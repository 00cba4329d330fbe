/*
 * Both messages are built by ExchangeIntentCodec from a WatchFaceExchange; only the command string
 * set on it tells them apart.
 */
package net.talvezo.aw.watchface;

import android.content.Context;
import android.content.Intent;

import net.talvezo.aw.watchface.exchange.protocol.ExchangeIntentCodec;
import net.talvezo.aw.watchface.exchange.protocol.WatchFaceExchange;

/**
 * The phone's two messages to the watch: ask for its state, push a changed state.
 */
final class WatchFaceMessages {
	private WatchFaceMessages() {
	}

	static Intent createRequestMessage(Context context) {
		// A fresh, empty exchange, so the request carries nothing but its command.
		WatchFaceExchange exchange = new WatchFaceExchange();
		exchange.watchFaceCommand = "P2W_DOWNLOAD_WATCHFACE_CONDITION";
		return new ExchangeIntentCodec().buildIntent(context, exchange);
	}

	static Intent createStateMessage(Context context, WatchFaceExchange watchState) {
		// Sets the command on the caller's own object, so the passed state keeps the populate
		// command afterwards.
		watchState.watchFaceCommand = "P2W_POPULATE_WATCHFACE_CONDITION";
		return new ExchangeIntentCodec().buildIntent(context, watchState);
	}
}
