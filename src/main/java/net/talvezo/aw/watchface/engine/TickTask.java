/*
 * Redraws a running, non-ambient face once per tick and reposts itself on the face's handler; a
 * suspended face posts nothing, ending the chain.
 */
package net.talvezo.aw.watchface.engine;

import android.os.SystemClock;

class TickTask implements Runnable {
	final WatchFace watchFace;

	TickTask(WatchFace watchFace) {
		this.watchFace = watchFace;
	}

	@Override
	public void run() {
		if (!watchFace.isSuspended()) {
			if (!watchFace.ambientActive && watchFace.running) {
				watchFace.invalidate();
			}
			long timeMs = SystemClock.uptimeMillis();
			// With a 1000 ms interval at uptime 12345, the delay is 1000 - 345 = 655, so the next
			// run lands on the boundary at 13000.
			long delayMs = WatchFace.tickIntervalMs - (timeMs % WatchFace.tickIntervalMs);
			watchFace.handler.postAtTime(watchFace.tickRunnable, timeMs + delayMs);
		}
	}
}
