/*
 * Drives repeating ticks with AlarmManager. start registers a receiver for a fixed broadcast
 * action and schedules a repeating RTC_WAKEUP alarm that sends that action. AlarmReceiver hands
 * each broadcast to the TickListener. stop cancels the alarm and unregisters the receiver.
 * setIntervalMillis also stops the looper, so start must be called again after changing the
 * interval.
 */
package net.talvezo.aw.barometer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 
 * ticks - do something at fixed delay - based on interval specified
 * 
 *
 */
public class PeriodicLooper {
	
	private static final String TAG = PeriodicLooper.class.getSimpleName();
	/**
	 * Shared by all instances and filled once in the static block with the same action that
	 * createPendingIntent broadcasts.
	 */
	private static final IntentFilter intentFilter = new IntentFilter();
	private final BroadcastReceiver receiver;	
	private long intervalMillis = 2000;
	private final Context context;
	private boolean running = false;
	private final AlarmManager alarmManager;
	TickListener listener;
	
	static {
		intentFilter.addAction( "net.talvezo.aw.looper.ACTION_PERIODIC_LOOPER_FOR_PRESSURE_SENSOR");
	}
	
	public PeriodicLooper(Context context) {
		this.receiver = new AlarmReceiver( this);
		this.context = context;
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}
	
	private PendingIntent createPendingIntent() {
		Intent intent = new Intent( "net.talvezo.aw.looper.ACTION_PERIODIC_LOOPER_FOR_PRESSURE_SENSOR");
		// The same action and request code 0 make each new PendingIntent match earlier ones, so
		// the one built in stop cancels the alarm set by start.
		return PendingIntent.getBroadcast(getContext(), 0, intent, 0);
	}
	
	public Context getContext() {
		return context;
	}
	
	public PeriodicLooper setIntervalMillis(long millis) {
		intervalMillis = millis;
		stop();
		return this;
	}
	
	public void setListener(TickListener listener) {
		this.listener = listener;
	}
	
	public boolean isRunning(){
		return running;
	}
	
	public synchronized void start() {
		try {
			getContext().registerReceiver(receiver, intentFilter);			
			// The first tick comes one interval after start, 2000 ms with the default, and the
			// alarm then repeats at that interval.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + intervalMillis,
					intervalMillis, createPendingIntent());
			running = true;
		} catch (Exception e) {
			// Any failure leaves running false, so a caller that checks isRunning will try start
			// again.
			running = false;			
		}
	}
	
	public synchronized void stop() {
		running = false;
		try {
			alarmManager.cancel(createPendingIntent());
		} catch (Exception e) {
		}
		try {
			// Unregistering a receiver that is not registered throws, for example when stop runs
			// before start; the exception is ignored here.
			getContext().unregisterReceiver(receiver);
		} catch (Exception e) {
		}
	}
}
