package net.talvezo.aw.any_notification.weather;

import net.talvezo.wear.messaging.ResultListener;

/**
 * Records in the service whether a weather message reached the watch, and when.
 */
class SendResultCallback implements ResultListener {
	final WeatherInfoBroadcastingService service;
	/** True for fresh weather, false for a resend of the last message. */
	final boolean immediate;

	SendResultCallback(WeatherInfoBroadcastingService service, boolean immediate) {
		this.service = service;
		this.immediate = immediate;
	}

	@Override
	public void onResult(boolean success, Object result) {
		// Overwritten on every result, so sent tells only whether the latest send arrived.
		service.sent = success;
		if (success) {
			// Set only on success, so it keeps the time of the last delivered message.
			service.lastSentTime = System.currentTimeMillis();
		}
	}
}
