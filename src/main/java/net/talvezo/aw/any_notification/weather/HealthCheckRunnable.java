package net.talvezo.aw.any_notification.weather;

/**
 * Answers the watch's health check by resending the last weather message.
 */
class HealthCheckRunnable implements Runnable {
	final WeatherInfoBroadcastingService service;

	HealthCheckRunnable(WeatherInfoBroadcastingService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// This only resends; nothing here asks for new weather.
		service.resendLastMessage();
	}
}
