/*
 * Runs the watch face screen. It creates the renderer and keeps two WatchFaceExchange snapshots,
 * previous and current, loaded from SettingsStore; when RefreshSettingsReceiver reports an update,
 * only what changed between them is applied. It also starts a notification subscription for phone
 * battery and weather when the face settings need them, with the data flowing in through
 * BatteryInfoCallback and WeatherInfoCallback. applySettings turns stored preferences into the
 * renderer's mode and tint and manages the keep-screen-on window flag. The timed release of that
 * flag is done by ScreenTimeoutTask on a Handler.
 */
package net.talvezo.aw.watchface.face01;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

import net.talvezo.aw.anynotification.AnyNotificationManager;
import net.talvezo.aw.watchface.engine.WatchFace;
import net.talvezo.aw.watchface.engine.WatchInfo;
import net.talvezo.aw.watchface.exchange.protocol.WatchFaceExchange;
import net.talvezo.aw.watchface.impl.SelectorWatchFace;
import net.talvezo.aw.watchface.render.FaceRenderer;
import net.talvezo.aw.watchface.a.Progress;
import net.talvezo.aw.watchface.a.Registry;

public class Face01Activity extends SelectorWatchFace {
	
	private final static String TAG = Face01Activity.class.getSimpleName();
	
	@Override
	public WatchFace createWatchFace(Context context, View root, Handler handler, WatchInfo watchInfo) {
		// The label selects which render configuration the renderer uses, and it comes from the
		// current settings' faceType.
		FaceRenderer renderer = new Face01Renderer(context, root, handler, watchInfo);
		renderer.setLabel(currentSettings.faceType);
		return renderer;
	}

	@Override
	public void updateSettings(boolean force) {
		WatchFace face = getWatchFace();

		if (!previousSettings.faceType.equals(currentSettings.faceType) || force) {
			FaceRenderer renderer = (FaceRenderer) face;
			renderer.setLabel(currentSettings.faceType);
			renderer.invalidate();
		}

		if (previousSettings.brightness != currentSettings.brightness || force) {
			face.setBrightness(currentSettings.brightness, true);
		}

		if (previousSettings.brightnessOfColorMode != currentSettings.brightnessOfColorMode || force) {
			face.setColorModeBrightness(currentSettings.brightnessOfColorMode, true);
		}
	
		if (previousSettings.brightnessOfDimmedMode != currentSettings.brightnessOfDimmedMode || force) {
			face.setDimmedModeBrightness(currentSettings.brightnessOfDimmedMode, true);
		}

		// Redraw the face when the extra settings changed.
		if (!previousSettings.extras.serialize().equals(currentSettings.extras.serialize())) {
			// Only a difference in the serialized extras enters here; force alone does not.
			// applySettings runs before invalidate so the redraw already uses the new mode and
			// tint.
			FaceRenderer renderer = (FaceRenderer)face;
			renderer.setLabel(currentSettings.faceType);

			applySettings();

			renderer.invalidate();
		}

		if (previousSettings.screenLifeTimeSeconds != currentSettings.screenLifeTimeSeconds || force) {
			// Screen lifetime is applied through applySettings, which also re-reads drawing mode
			// and tint.
			applySettings();
		}
	}

	/**
	 * Holds the delayed screen-timeout task so that it can be removed later.
	 */
	private final Handler timeoutHandler = new Handler();
	
    SettingsStore settingsStore;
	/**
	 * Both start as the same loaded object in onCreate. RefreshSettingsReceiver moves current into
	 * previous before reloading.
	 */
	WatchFaceExchange previousSettings = null, currentSettings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settingsStore = new SettingsStore(this);
		// The subscriptions are chosen from the face settings' flags before the current settings
		// are loaded.
		startDataSubscriptions();
		currentSettings = settingsStore.loadSettings();
		// Same object, so an unforced updateSettings call finds no differences until a reload
		// happens.
		previousSettings = currentSettings;
		registerReceiver(settingsReceiver, new IntentFilter("net.talvezo.aw.watchface.protocol.ACTION_UPDATE_SETTINGS"));
	}

	@Override
	protected void onDestroy() {
		// Undoes onCreate's registration and subscription, and removes any pending timeout task so
		// that it cannot run after destruction.
		unregisterReceiver(settingsReceiver);
		stopDataSubscriptions();
		cancelScreenTimeout();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-applies mode, tint and screen timeout each time the activity returns to the
		// foreground.
		applySettings();
	}

	/**
	 * A field initializer, so the receiver already exists when onCreate registers it.
	 */
	private final SettingsChangeReceiver settingsReceiver = new RefreshSettingsReceiver(this);
	private void startDataSubscriptions() {
		FaceSettings pref = settingsStore.getWatchFaceData().getDataStore();
		boolean needPhoneBattery = pref.isPhoneBatteryEnabled();
		boolean needWatchBattery = pref.isWatchBatteryEnabled();
		// Progress is marked ready if either battery display is enabled, but only the phone
		// battery gets a listener below.
		Progress.getInstance().setReady(needPhoneBattery || needWatchBattery);

		boolean needWeather = pref.isWeatherEnabled();
		Registry.getInstance().setLoaded(needWeather);
		
		// Enabling the watch battery alone starts no subscription.
		if (needPhoneBattery || needWeather) {
			// Stops any earlier manager first so that only one subscription is active.
			stopDataSubscriptions();
			subscription = new AnyNotificationManager(asContext());
			if (needPhoneBattery) {
				subscription.setBatteryListener(new BatteryInfoCallback(this));
			}
			if (needWeather) {
				subscription.setWeatherListener(new WeatherInfoCallback(this));
			}
			subscription.start();
		}
	}

	private AnyNotificationManager subscription;
	
	private void stopDataSubscriptions() {
		if (subscription != null) {
			subscription.stop();
			subscription = null;
		}
	}

	Runnable screenTimeoutTask = null;

	/**
	 * Cancels any pending task first, so a new call restarts the countdown. For example, 30
	 * seconds posts the task 30000 ms later, and that task clears the flag.
	 */
	private void keepScreenOnFor(int seconds) {
		cancelScreenTimeout();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		int delayInMillis = seconds * 1000;
		screenTimeoutTask = new ScreenTimeoutTask(this, seconds);
		timeoutHandler.postDelayed(screenTimeoutTask, delayInMillis);
	}

	private void cancelScreenTimeout() {
		if (screenTimeoutTask != null) {
			timeoutHandler.removeCallbacks(screenTimeoutTask);
			screenTimeoutTask = null;
		}
	}

	// Applies the drawing mode, color filter and screen timeout from the current settings.
	public void applySettings() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(asContext());

		FaceRenderer renderer = (FaceRenderer)getWatchFace();
		// With no face yet, mode and tint are skipped, but the screen timeout below is still
		// applied.
		if(null != renderer) {
			String mode = preferences.getString("android_wear_wface_extra_prop_always_draw_black_white_mode_value",
					"DRAWING_COLORED_MODE");
			// A stored value matching neither mode leaves the current ambient state as it is.
			if ("DRAWING_COLORED_MODE".equals(mode)) {
				renderer.setAmbient(false);
			} else if("DRAWING_BLACK_WHITE_MODE".equals(mode)) {
				renderer.setAmbient(true);
			}

			mode = preferences.getString("android_wear_wface_extra_prop_color_filter_on_black_white_mode_value",
					"COLOR_FILTER_MODE_NONE");
			// A value that matches no filter leaves the current tint, and "NONE" uses white.
			if ("COLOR_FILTER_MODE_NONE".equals(mode)) {
				renderer.setTint(Color.WHITE, false);
			} else if ("COLOR_FILTER_MODE_COLOR_BLUE".equals(mode)) {
				renderer.setTint(Color.BLUE, false);
			} else if ("COLOR_FILTER_MODE_COLOR_RED".equals(mode)) {
				renderer.setTint(Color.RED, false);
			} else if ("COLOR_FILTER_MODE_COLOR_MAGENDA".equals(mode)) {
				renderer.setTint(Color.MAGENTA, false);
			} else if ("COLOR_FILTER_MODE_COLOR_GREEN".equals(mode)) {
				renderer.setTint(Color.GREEN, false);
			} else if ("COLOR_FILTER_MODE_COLOR_CYAN".equals(mode)) {
				renderer.setTint(Color.CYAN, false);
			} else if ("COLOR_FILTER_MODE_COLOR_YELLOW".equals(mode)) {
				renderer.setTint(Color.YELLOW, false);
			}
		}

		// -1 keeps the screen on with no timeout, 0 clears the flag so the system timeout applies,
		// and any other value keeps the screen on for that many seconds.
		if (-1 == currentSettings.screenLifeTimeSeconds) {
			cancelScreenTimeout();
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else if (currentSettings.screenLifeTimeSeconds == 0) {
			cancelScreenTimeout();
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			keepScreenOnFor(currentSettings.screenLifeTimeSeconds);
		}
	}
}
