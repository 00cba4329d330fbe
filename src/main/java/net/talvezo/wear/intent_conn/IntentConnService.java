/*
 * Service that acts on decoded intents itself, using the service as the Context. START_ACTIVITY
 * intents are started as activities and BROADCAST intents are broadcast. Connection established
 * and connection lost are announced as broadcasts with fixed action strings. Every dispatch
 * catches and prints exceptions so a failure does not escape the callback.
 */
package net.talvezo.wear.intent_conn;

import android.content.Context;
import android.content.Intent;

public class IntentConnService extends BaseIntentConnService {

	private static final String TAG = IntentConnService.class.getSimpleName();

	@Override
	public void onConnected() {
		try {
			Intent intent = new Intent("net.talvezo.aw.watchface.protocol.INTENT_CONN_ON_CONNECTION_ESTABLISHED_ACTION");
			getContext().sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIntent(DispatchMode mode, Intent intent) {
		Context context = getContext();

		switch (mode) {
		case START_ACTIVITY:
			try {
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case BROADCAST:
			try {
				context.sendBroadcast(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// UNKNOWN, or any other mode, is ignored.
		default:
			break;
		}
	}

	@Override
	public void onLost() {
		try {
			Intent intent = new Intent("net.talvezo.aw.watchface.protocol.INTENT_CONN_ON_CONNECTION_LOST_ACTION");
			getContext().sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Context getContext() {
		return this;
	}

}
