/*
 * Receives watch-face exchange broadcasts, decodes each one into a WatchFaceExchange with
 * ExchangeIntentCodec, and routes its command to one of three hook methods. The hooks are empty
 * here so a subclass can override them. A message whose packageName differs from this app's own
 * package is dropped, so only the app named in the message acts on it.
 */
package net.talvezo.aw.watchface.exchange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.talvezo.wear.intent_conn.QueuedIntentConnection;
import net.talvezo.aw.watchface.exchange.protocol.ExchangeIntentCodec;
import net.talvezo.aw.watchface.exchange.protocol.WatchFaceExchange;

public class WatchFaceExchangeReceiver extends BroadcastReceiver {
	private final static String TAG = WatchFaceExchangeReceiver.class.getSimpleName();
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("net.talvezo.aw.watchface.protocol.ACTION_WATCH_FACE_EXCHANGE".equals(action)) {
			ExchangeIntentCodec codec = new ExchangeIntentCodec();
			WatchFaceExchange exchange = codec.parseIntent(intent);
			// Calling equals on the context's package means a missing packageName extra (null) is
			// simply ignored rather than failing.
			if(context.getPackageName().equals(exchange.packageName)) {
				// Commands other than these three fall through with no action.
				if ("P2W_DOWNLOAD_WATCHFACE_CONDITION".equals(exchange.watchFaceCommand)) {
					WatchFaceExchange out = new WatchFaceExchange();
					Intent responseIntent = codec.buildIntent(context, out);
					// The hook gets a fresh queued connection through which it can send its reply.
					onDownloadRequested(context, new QueuedIntentConnection(context));
				} else if ("P2W_POPULATE_WATCHFACE_CONDITION".equals(exchange.watchFaceCommand)) {
					onSettingsPopulated(context, exchange);
				} else if ("W2P_NOTIFY_WATCHFACE_CONDITION".equals(exchange.watchFaceCommand)) {
					onSettingsNotified(context, exchange);
				}
			}
		}

	}

	/**
	 * Empty default, so an override may call super without side effects.
	 */
	public void onDownloadRequested(Context context, QueuedIntentConnection conn) {
		
	}
	
	public void onSettingsPopulated(Context context, WatchFaceExchange exchange) {
	}
	
	public void onSettingsNotified(Context context, WatchFaceExchange exchange) {
	}
}
