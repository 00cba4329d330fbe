package net.talvezo.aw.any_notification.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

/**
 * Hears the location broadcast of AwLocationBroadcastingService and hands each one, as a message
 * holding the Intent, to the handler.
 */
public class LocationReceiver {

	private Handler handler;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast is dropped while no handler is set, or when its package_name extra is
			// missing or names another package.
			if (handler != null && context.getPackageName().equals(intent.getStringExtra("package_name"))) {
				// The message has what 0, and obj holds the Intent itself.
				handler.obtainMessage(0, intent).sendToTarget();
			}
		}
	};

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public BroadcastReceiver getReceiver() {
		return receiver;
	}

	public IntentFilter getIntentFilter() {
		// Only broadcasts with exactly this action string match.
		return new IntentFilter("net.ddroiw.aw.locaiton.LOCATION_CHANGED_ACTION");
	}
}
