package net.talvezo.aw.anynotification;

/**
 * Gives the kill requests time to go out, then closes the connection.
 */
class StopTask implements Runnable {
	final AnyNotificationManager owner;

	StopTask(AnyNotificationManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Reached even after an interrupt, so disconnect is always called.
		owner.connector.disconnect();
	}
}
