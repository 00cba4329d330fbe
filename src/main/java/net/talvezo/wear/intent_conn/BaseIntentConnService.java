/*
 * Base wearable service that feeds each incoming message to a ListenerHolder callback. That
 * callback decodes intent-carrying text messages and calls this service's ConnectionListener
 * methods.
 */
package net.talvezo.wear.intent_conn;

import net.talvezo.wear.messaging.BaseWearableService;
import net.talvezo.wear.messaging.Message2;

public abstract class BaseIntentConnService extends BaseWearableService
		implements ConnectionListener {

	private static final String TAG = BaseIntentConnService.class
			.getSimpleName();

	private final ListenerHolder holder;

	public BaseIntentConnService() {
		super();

		holder = new ListenerHolder();
	}

	@Override
	public void onMessage(Message2 msg) {
		// The holder's listener is set to this service on every message before forwarding.
		holder.setListener(this);

		holder.getCallback().onMessage(msg);

	}

}
