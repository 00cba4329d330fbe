/*
 * Broadcast receiver that turns time, battery and card-state intents into redraws for one face.
 * Card-state extras go to the face's listener, battery extras go to the Progress singleton, and
 * some actions return early when a singleton check fails; everything else falls through to one
 * block that decides whether to redraw.
 */
package net.talvezo.aw.watchface.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.BatteryManager;

import net.talvezo.aw.watchface.a.Progress;
import net.talvezo.aw.watchface.a.Registry;
import net.talvezo.aw.watchface.a.Settings;

class WatchFaceReceiver extends BroadcastReceiver {
	final WatchFace watchFace;

	WatchFaceReceiver(WatchFace watchFace) {
		this.watchFace = watchFace;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (WatchFace.ACTION_CARD_STATE_CHANGED.equals(action)) {
			// A suspended face ignores card state entirely, including the redraw below.
			if(watchFace.isSuspended()) {
				return;
			}
			if (intent.hasExtra(WatchFace.EXTRA_CARD_LOCATION)) {
				// Each extra has its own try, so a failure while handling one still lets the
				// others be delivered.
				try {
					watchFace.listener
							.onCardLocation(Rect.unflattenFromString(intent
									.getStringExtra(WatchFace.EXTRA_CARD_LOCATION)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (intent.hasExtra(WatchFace.EXTRA_CARD_PROGRESS_ENABLED)) {
				try {
					watchFace.listener
							.onCardProgressEnabled(intent.getBooleanExtra(
									WatchFace.EXTRA_CARD_PROGRESS_ENABLED,
									false));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (intent.hasExtra(WatchFace.EXTRA_CARD_PROGRESS)) {
				try {
					watchFace.listener.onCardProgress(intent.getFloatExtra(
							WatchFace.EXTRA_CARD_PROGRESS, 0));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (intent.hasExtra(WatchFace.EXTRA_AMBIENT_MODE)) {
				try {
					watchFace.listener.onAmbientChanged(intent.getBooleanExtra(
							WatchFace.EXTRA_AMBIENT_MODE, false));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if(Intent.ACTION_BATTERY_CHANGED.equals(action) || 
				WatchFace.ACTION_MOBILE_SIDE_BATTERY_UPDATED_ACTION.equals(action)) {
			final Progress batProgress = Progress.getInstance();
			// Until Progress reports ready, battery intents are dropped without a redraw.
			if(!batProgress.isReady()) {
				return;
			}
			// Missing extras default to 0.
			final int batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
			final int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			
			if(Intent.ACTION_BATTERY_CHANGED.equals(action)) {
				batProgress.setWatchBatteryScale(batteryScale);
				batProgress.setWatchBatteryLevel(batteryLevel);
			}
			if(WatchFace.ACTION_MOBILE_SIDE_BATTERY_UPDATED_ACTION.equals(action)) {
			}
		} else if(WatchFace.ACTION_MOBILE_SIDE_WEATHER_INFO_RETRIEVED_ACTION.equals(action)) {
			// Weather intents are dropped while the Registry is not loaded.
			if(!Registry.getInstance().isLoaded()) {
				return;
			}
		} else if(WatchFace.ACTION_MOBILE_SIDE_ALT_ORIENTATION_INFO_RETRIEVED_ACTION.equals(action)) {
			if(!Settings.getInstance().isEnabled()) {
				return;
			}
		}
		// A suspended face redraws on any intent reaching here; otherwise a running or ambient
		// face redraws, and an idle one only on ACTION_TIME_TICK, which arrives each minute.
		if(watchFace.isSuspended()) {
			watchFace.invalidate();
		} else {
			if (watchFace.ambientActive || watchFace.running) {
				watchFace.invalidate();
			} else if (Intent.ACTION_TIME_TICK.equals(action)) {
				if (!watchFace.isSuspended()) {
					
					watchFace.invalidate();
				}
			}
		}
	}
}
