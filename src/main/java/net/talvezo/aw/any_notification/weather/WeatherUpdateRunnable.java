package net.talvezo.aw.any_notification.weather;

/**
 * The service's worker: refreshes the weather, then waits interval seconds, while the service runs.
 */
class WeatherUpdateRunnable implements Runnable {
	final WeatherInfoBroadcastingService service;

	WeatherUpdateRunnable(WeatherInfoBroadcastingService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// running is checked only between sleeps, so a stop takes effect up to interval seconds
		// later.
		while (service.running) {
			service.refreshWeather();
			try {
				// Long math: interval 3600 gives 3,600,000 ms without int overflow.
				Thread.sleep(service.interval * 1000L);
			} catch (InterruptedException e) {
				// An interrupt ends the worker at once, whatever running says.
				return;
			}
		}
	}
}
