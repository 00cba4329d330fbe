/*
 * Runs as a started background service that fetches weather for a stored location and forwards it
 * as an encoded message in a notification intent. onStartCommand starts the location broadcasting
 * service and, whenever no worker thread is held, launches a WeatherUpdateRunnable with running
 * set. Helper objects given this service call refreshWeather and resendLastMessage. refreshWeather
 * requests weather for the coordinates in LocationSettings, encodes the result into lastMessage
 * and passes it to sendWeatherMessage, which either broadcasts directly in debug mode or hands the
 * intent to AnyNotificationSender. Receivers for location updates and a poison-pill action are
 * registered in onCreate and unregistered in onDestroy, which also stops the location service.
 */
package net.talvezo.aw.any_notification.weather;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import net.talvezo.lib.api.weather.WeatherClient;
import net.talvezo.lib.api.weather.WeatherMessageEncoder;
import net.talvezo.lib.api.weather.WeatherRequest;
import net.talvezo.aw.any_notification.AnyNotificationSender;
import net.talvezo.aw.any_notification.location.AwLocationBroadcastingService;
import net.talvezo.aw.any_notification.location.LocationReceiver;
import net.talvezo.aw.any_notification.location.LocationSettings;

public class WeatherInfoBroadcastingService extends Service {
	
	/**
	 * 20 * 60 evaluates to 1200, the starting value of both interval and retryInterval.
	 */
	public static long DEFAULT_INTERVAL = 20 * 60;
	private static final String TAG = WeatherInfoBroadcastingService.class.getSimpleName();
	
	long interval = DEFAULT_INTERVAL;
	long retryInterval = DEFAULT_INTERVAL;
	/**
	 * Holds System.currentTimeMillis() from the last debug broadcast; 0 means none has been
	 * recorded.
	 */
	long lastSentTime = 0;
	/**
	 * Null means no update thread is held; onStartCommand creates a worker only while this is
	 * null.
	 */
	Thread worker = null;
	/**
	 * Set only after a successful refresh; resendLastMessage does nothing while it is still null.
	 */
	String lastMessage;
	private final WeatherClient weatherClient = new WeatherClient();
	boolean running = false;
	boolean sent = false;
	private final LocationReceiver locationReceiver = new LocationReceiver();
	
	// Debug flag: when set, weather messages are broadcast directly.
	private boolean debug = false;
	
	/**
	 * Static and read on every refreshWeather call; while true, the client is told to force a
	 * refresh before each request.
	 */
	public static boolean forceRefresh = true;

	private SharedPreferences prefs = null;
	
	private static final IntentFilter poisonPillFilter = new IntentFilter();
	static {
		poisonPillFilter.addAction("net.talvezo.aw.WEATHER_INFO_BROADCASTING_SERVICE_POISON_PILL_ACTION");
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service is only used through startService.
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Built here so that refreshWeather, called later from the worker, can read coordinates
		// and the location name.
		locationSettings = new LocationSettings(this, prefs);

		locationReceiver.setHandler(new LocationReceiverGpsHandler(this));
		// Registration failures are printed rather than thrown, so creation still finishes without
		// the receiver.
		try {
			getContext().registerReceiver(locationReceiver.getReceiver(),
					locationReceiver.getIntentFilter());
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			getContext().registerReceiver(poisonPillReceiver, poisonPillFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDestroy() {
		try {
			getContext().unregisterReceiver(poisonPillReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			getContext().unregisterReceiver(locationReceiver.getReceiver());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			getContext().stopService(
					new Intent(getContext(), AwLocationBroadcastingService.class));
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
		
	}

	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		log("#onStartCommand intent=" + intent);
		// A null intent (a system restart of a sticky service) or an intent without the health
		// extra clears worker, so the check below starts a fresh WeatherUpdateRunnable; with the
		// health extra, only a HealthCheckRunnable starts and the current worker is kept.
		if (null == intent) {
			running = false;
			worker = null;
		} else {
			final String health = intent.getStringExtra("SERVICE_HEALTH_KEY");
			debug = intent.getBooleanExtra("SERVICE_INTERNAL_DEBUG_KEY", false);
			if (health != null) {
				Thread t = new Thread(
						new HealthCheckRunnable(this));
				t.start();
			} else {
				running = false;
				worker = null;
			}
		}
		try {
			// The location service is started on every start command, not only the first.
			getContext().startService(new Intent(getContext(), AwLocationBroadcastingService.class));
			} catch (Exception e) {
			e.printStackTrace();
		}

		if (null == worker) {
			running = true;
			worker = new Thread(
					new WeatherUpdateRunnable(this));
			worker.start();
		}
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}
	
	private void sendWeatherMessage(final String message, final boolean immediate) {

		final Intent i = new Intent(
				"net.talvezo.aw.any_notification.GET_ANY_NOTIFICATION_ACTION");
		i.putExtra("package_name",
				getContext().getPackageName());
		i.putExtra(
				"GET_ANY_NOTIFICATION_EXTRA_KEY_DATA_TYPE",
				"GET_ANY_NOTIFICATION_EXTRA_VALUE_DATA_TYPE_WEATHER_INFO");
		i.putExtra(
				"GET_ANY_NOTIFICATION_EXTRA_VALUE_DATA_TYPE_WEATHER_STATUS",
				"GET_ANY_NOTIFICATION_EXTRA_VALUE_WEATHER_STATUS_OK");
		i.putExtra("weather_message_full",
				message);
		
		try {
			AnyNotificationSender sender = new AnyNotificationSender(
					getBaseContext());
			sender.setCallback(new SendResultCallback(this, immediate));
			// In debug mode sent and lastSentTime are updated here; otherwise the
			// SendResultCallback receives the outcome of sender.send, carrying the immediate flag.
			if (debug) {
				getContext().sendBroadcast(i);
				sent = true;
				lastSentTime = System.currentTimeMillis();
			} else {
				sender.send(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	final void resendLastMessage() {
		if (null != lastMessage) {
			// Resends pass immediate as false, while fresh results from refreshWeather pass true.
			sendWeatherMessage(lastMessage, false);
		}
	}
	
	LocationSettings locationSettings;
	final void refreshWeather() {
		if (forceRefresh) weatherClient.setForceRefresh(true);

		final WeatherRequest request = weatherClient.requestWeather(
				locationSettings.getLatitude(),
				locationSettings.getLongitude());
		request.locationName = locationSettings.getLocationName();

		// On failure lastMessage keeps the previous text, so a later resend repeats the older
		// weather.
		if (!request.success) return;

		lastMessage = WeatherMessageEncoder.encode(request.getData());
		sendWeatherMessage(lastMessage, true);
	}

	private final PoisonPillReceiver poisonPillReceiver = new PoisonPillReceiver(this);
	/**
	 * The body is empty, so every log call has no effect.
	 */
	public static final void log(String msg) {
		// Logging is disabled.
	}

	public Context getContext() {
		return this;
	}
	
	public long getLongPreference(String key, long defaultValue) {
		try {
			// The preferences are loaded on first use and cached in the field for later calls.
			if (null == prefs) {
				prefs = PreferenceManager.getDefaultSharedPreferences(this);
			}
		} catch (Exception e) {
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
		}
		
		return prefs.getLong(key,  defaultValue);
	}	
}
