/*
 * Base watch face that ties drawing to time, battery and card-state broadcasts, an optional tick,
 * a repeating keep-alive alarm and an optional wake lock. start registers its receiver and enables
 * whichever of tick, alarm and wake lock the subclass asks for; stop undoes them. Every redraw is
 * posted to the handler as a RedrawTask, which hands getDisplayMode() to onAmbientModeChanged. The
 * running, ambientActive, interactive and suspended flags decide when redraws happen and in which
 * mode.
 */
package net.talvezo.aw.watchface.engine;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.text.format.DateUtils;
import android.view.View;

import java.util.ArrayList;

import net.talvezo.aw.watchface.shape.FaceConfig;

public abstract class WatchFace {

	private static final String TAG = WatchFace.class.getSimpleName();
	private static final ArrayList gearLiveModels = new ArrayList();
	
	public static final String ACTION_WEAR_KEEP_ALIVE_MESSAGE = "net.talvezo.aw.watch_face.ACTION_WEAR_KEEP_ALIVE_MESSAGE";
	public static final String ACTION_MOBILE_SIDE_WEATHER_INFO_RETRIEVED_ACTION = "MOBILE_SIDE_WEATHER_INFO_RETRIEVED_ACTION";
	public static final String ACTION_MOBILE_SIDE_BATTERY_UPDATED_ACTION = "MOBILE_SIDE_BATTERY_UPDATED_ACTION";
	public static final String ACTION_MOBILE_SIDE_ALT_ORIENTATION_INFO_RETRIEVED_ACTION = "ACTION_MOBILE_SIDE_ALT_ORIENTATION_INFO_RETRIEVED_ACTION";
	static final String ACTION_CARD_STATE_CHANGED = "com.google.android.clockwork.home.action.BACKGROUND_ACTION";
	static final String EXTRA_CARD_LOCATION = "card_location";
	static final String EXTRA_CARD_PROGRESS_ENABLED = "card_progress_enabled";
	static final String EXTRA_CARD_PROGRESS = "card_progress";
	static final String EXTRA_AMBIENT_MODE = "ambient_mode";
	
	public static boolean isGearLiveDevice() {
		return gearLiveModels.contains(Build.MODEL);
	}
	
	
	static {
		gearLiveModels.add("Gear Live");
	}
	

   /**
    * Shared by every instance; the static block below fills it with the actions the receiver
    * handles.
    */
   private static final IntentFilter intentFilter = new IntentFilter();
   
   /**
    * Static and mutable, so a change applies to all faces; TickTask reads it on each run.
    */
   public static long tickIntervalMs = DateUtils.SECOND_IN_MILLIS;

   /**
    * A single instance is kept so stop can remove it from the handler with removeCallbacks.
    */
   final Runnable tickRunnable = new TickTask(this);

   WatchFaceListener listener = new DefaultWatchFaceListener(this);
   
   

   Handler handler;

   public final BroadcastReceiver timeReceiver = new WatchFaceReceiver(this);
   
   
   static{
		
		
		intentFilter.addAction(Intent.ACTION_TIME_TICK);
		intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
		intentFilter.addAction(ACTION_WEAR_KEEP_ALIVE_MESSAGE);
		intentFilter.addAction(ACTION_CARD_STATE_CHANGED);
		intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		intentFilter.addAction(ACTION_MOBILE_SIDE_BATTERY_UPDATED_ACTION);
		
	}
	

	/**
	 * Set from ambient-mode card broadcasts by the listener; while true, ticks skip redrawing, but
	 * the receiver still redraws on each broadcast.
	 */
	public boolean ambientActive = false;
	


	/**
	 * True between start or onResume and onPause or stop; ticks redraw only while it holds.
	 */
	boolean running = false;
	
	/**
	 * Fixed at pause/resume handling, so onPause and onResume switch interactive and the listener
	 * does not.
	 */
	final AmbientHandlingMode ambientHandling = AmbientHandlingMode.AMBIENT_HANDLE_BY_ON_PAUSE_RESUME;
	
	private boolean ambient = false;

	private TickListener callback;

	private View view;

	private boolean suspended = false;

	private final WatchInfo watchInfo;

	private final AlarmManager alarmManager;

	private Context context;

	private boolean interactive;
	
	private PowerManager.WakeLock wakeLock;

	public WatchFace(Context context, View view, Handler handler, WatchInfo watchInfo) {
		this.view = view;
		this.context = context;
		this.handler = handler;
		this.watchInfo = watchInfo;
		if (context != null) {
			this.alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		} else {
			this.alarmManager = null;
		}
	}

	

	private void registerTimeReceiver() {
		getContext().registerReceiver(timeReceiver,
			intentFilter);
	}

	private void unregisterTimeReceiver() {
		getContext().unregisterReceiver(timeReceiver);
	}
	
	/**
	 * Request code 0 with the same action yields an equal PendingIntent each time, which lets stop
	 * cancel the alarm that start set.
	 */
	private PendingIntent createKeepAlivePendingIntent() {
		return PendingIntent.getBroadcast(
			getContext(), 0, new Intent(WatchFace.ACTION_WEAR_KEEP_ALIVE_MESSAGE), 0);
	}

	final void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}

	public View findView(int id) {
		return view.findViewById(id);
	}

	public abstract void drawFace(Canvas c, FaceConfig config);

	public abstract void setScreenSpec(ScreenShape layoutType, int widthPx,
		int heightPx);

	public abstract void onAmbientModeChanged(DisplayMode displayMode);
	
	public void setCallback(TickListener callback) {
		this.callback = callback;
	}

	public void setAmbient(boolean active) {
		this.ambient = active;
	}

	public abstract void setBrightness(int brightness, boolean invalidate);

	public abstract void setDimmedModeBrightness(int brightness, boolean invalidate);

	public abstract void setColorModeBrightness(int brightness, boolean invalidate);

	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}

	public abstract void setTint(int tint, boolean invalidate);

	public abstract boolean needsTicking();

	public abstract boolean needsAlarm();
	
	public abstract boolean needsWakeLock();
	
	public WatchInfo getWatchInfo() {
		return watchInfo;
	}



	/**
	 * Posts rather than draws, so it may be called from any thread; each call queues a separate
	 * redraw.
	 */
	public void invalidate() {
		handler.post(new RedrawTask(this));
	}

	protected Context getContext() {
		return context;
	}









	/**
	 * Either flag selects a dimmed mode: monochrome when Build.MODEL is in gearLiveModels,
	 * grayscale otherwise. For example, onPause sets interactive, so a paused face on any other
	 * model gets AMBIENT_DIMMED_MODE_GRAYSCALE; with both flags false it gets NORMAL_MODE.
	 */
	protected DisplayMode getDisplayMode() {
		DisplayMode mode = DisplayMode.NORMAL_MODE;
		if(interactive || ambient) {
			mode = isGearLiveDevice() ? 
					DisplayMode.AMBIENT_DIMMED_MODE_MONO : 
						DisplayMode.AMBIENT_DIMMED_MODE_GRAYSCALE;
		}
		return mode;
	}



	public void start() {
		running = true;
		// Must come before the needs checks below, since a subclass may load the config those
		// checks read here, as FaceRenderer does.
		setScreenSpec(watchInfo.layoutType, watchInfo.widthPx,
			watchInfo.heightPx);
		invalidate();
		registerTimeReceiver();
		if (needsWakeLock()) {
			acquireWakeLock();
		}
		if (needsTicking()) {
			// Runs the first tick now; TickTask then reposts itself at each interval boundary.
			tickRunnable.run();
		}
		if (needsAlarm()) {
			// The alarm first fires one second from now and repeats every
			// second, each time sending the keep-alive broadcast this receiver listens for.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 
					DateUtils.SECOND_IN_MILLIS, DateUtils.SECOND_IN_MILLIS, 
					createKeepAlivePendingIntent());
			
		}
	}
	
	public void acquireWakeLock() {
		final PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// The dim screen lock keeps the screen on at low brightness until releaseWakeLock.
		wakeLock = mgr.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "MyTag");

		if(!wakeLock.isHeld()) {
		    wakeLock.acquire();
		}
	}

	public void onResume() {
		running = true;
		if(AmbientHandlingMode.AMBIENT_HANDLE_BY_ON_PAUSE_RESUME == ambientHandling) {
			// Resuming clears interactive, returning the display mode to normal unless ambient is
			// set.
			setInteractive(false);
		}
	}

	public void onPause() {
		running = false;
		if(AmbientHandlingMode.AMBIENT_HANDLE_BY_ON_PAUSE_RESUME == ambientHandling) {
			// Pausing sets interactive, so the redraw posted just below uses a dimmed mode.
			setInteractive(true);
		}
		invalidate();
	}

	public void stop() {
		running = false;
		// unregisterReceiver throws for a receiver that was never registered, so stop must follow
		// start.
		unregisterTimeReceiver();
		handler.removeCallbacks(tickRunnable);
		if (needsAlarm()) {
			alarmManager.cancel(createKeepAlivePendingIntent());
		}
		if(needsWakeLock()) {
			releaseWakeLock();
		}
	}
	
	public void releaseWakeLock() {
		if(wakeLock != null && wakeLock.isHeld() ) {
			wakeLock.release();
		}
	}
	


	public boolean isSuspended() {
		return suspended;
	}

	protected void dispatchCallback() {
		if (callback != null) {
			callback.onUpdate();
		}
		
	}
}
