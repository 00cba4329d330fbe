/*
 * Handles exchange commands for this face. On a download request it replies with the stored
 * settings and extra preference values. On populate it saves the received settings and broadcasts
 * an update so the running activity reloads them.
 */
package net.talvezo.aw.watchface.face01;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import net.talvezo.wear.intent_conn.QueuedIntentConnection;
import net.talvezo.wear.intent_conn.extra.ExtraPreference;
import net.talvezo.aw.watchface.exchange.WatchFaceExchangeReceiver;
import net.talvezo.aw.watchface.exchange.protocol.ExchangeIntentCodec;
import net.talvezo.aw.watchface.exchange.protocol.WatchFaceExchange;

public class ExchangeReceiver extends WatchFaceExchangeReceiver {
	/**
	 * Built without context or view, and used only to reach its FaceSettings list of extra
	 * preferences.
	 */
	private final Face01Renderer render = new Face01Renderer(null, null, null, null);
	private final static String TAG = ExchangeReceiver.class.getSimpleName();
	@Override
	public void onDownloadRequested(Context context, QueuedIntentConnection conn) {
		super.onDownloadRequested(context, conn);
		SettingsStore loader = new SettingsStore(context);
		WatchFaceExchange exchange = loader.loadSettings();
		// Replaces the initializer command that loadSettings leaves on the exchange with the
		// notify command.
		exchange.watchFaceCommand = "W2P_NOTIFY_WATCHFACE_CONDITION";
		// Each preference's key is put under "extra_preference_key" before that preference writes
		// its own values into the same extras. The entry therefore holds the key of the preference
		// being serialized at that moment.
		for(ExtraPreference pref: (List<ExtraPreference>) render.getDataStore().getSettingsList()) {
			String key = pref.getKey();
			exchange.extras.put("extra_preference_key" ,key);
			pref.serialize(context, exchange.extras);
		}
		Intent intent = new ExchangeIntentCodec().buildIntent(context, exchange);
		conn.sendWhenConnected(intent);
	}

	@Override
	public void onSettingsPopulated(Context context, WatchFaceExchange exchange) {
		super.onSettingsPopulated(context, exchange);
		new SettingsStore(context).saveSettings(exchange);
		// The broadcast carries package_name so that SettingsChangeReceiver reacts only within
		// this same app.
		Intent intent = new Intent("net.talvezo.aw.watchface.protocol.ACTION_UPDATE_SETTINGS").putExtra("package_name", context.getPackageName());
		context.sendBroadcast(intent);
	}
}
