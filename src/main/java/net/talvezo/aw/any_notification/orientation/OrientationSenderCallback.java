package net.talvezo.aw.any_notification.orientation;

import net.talvezo.wear.messaging.ResultListener;

/**
 * Records when a message last reached the watch; the service sends again only an update interval
 * after that.
 */
class OrientationSenderCallback implements ResultListener {

	final OrientationBroadcastingService service;

	OrientationSenderCallback(OrientationBroadcastingService service) {
		this.service = service;
	}

	@Override
	public void onResult(boolean success, Object result) {
		if (success) {
			// A failed send leaves lastUpdate as it was, so a failure does not restart the
			// interval.
			service.lastUpdate = System.currentTimeMillis();
		}
	}
}
