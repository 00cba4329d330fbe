/*
 * Delayed task that ends a timed keep-screen-on period.
 */
package net.talvezo.aw.watchface.face01;

import android.view.WindowManager;

class ScreenTimeoutTask implements Runnable {
	final Face01Activity activity;
	final int seconds;
	
	ScreenTimeoutTask(Face01Activity activity, int seconds) {
		this.activity = activity;
		this.seconds = seconds;
	}
	
	@Override
	public void run() {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Clearing the activity's reference marks no timeout as pending, so a later
		// cancelScreenTimeout does nothing.
		activity.screenTimeoutTask = null;
	}
}
