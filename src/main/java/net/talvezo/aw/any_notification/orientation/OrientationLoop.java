package net.talvezo.aw.any_notification.orientation;

/**
 * Keeps the service while it runs; once stopThread ends the run (kill, or the GPS item disabled),
 * stops the service.
 */
class OrientationLoop implements Runnable {

	private static final long CHECK_INTERVAL_MILLIS = 1000L;

	final OrientationBroadcastingService service;

	OrientationLoop(OrientationBroadcastingService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Checks running once a second, so stopSelf follows a stop within about a second.
		while (service.running) {
			try {
				Thread.sleep(CHECK_INTERVAL_MILLIS);
			} catch (InterruptedException e) {
				// An interrupt does not end the loop. Only running turning false does.
				e.printStackTrace();
			}
		}
		service.stopSelf();
	}
}
