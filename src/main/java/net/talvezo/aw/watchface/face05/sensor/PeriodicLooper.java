/*
 * Drives a repeating tick from an AlarmManager broadcast: start registers a receiver and schedules
 * a repeating wake-up alarm, and each delivery reaches the LooperListener through LooperReceiver.
 * stop cancels the alarm and unregisters the receiver, and the running flag records whether start
 * succeeded.
 */
package net.talvezo.aw.watchface.face05.sensor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class PeriodicLooper {
    private static final IntentFilter ACTION_FILTER = new IntentFilter();

    static {
        ACTION_FILTER.addAction("net.talvezo.aw.looper.ACTION_PERIODIC_LOOPER");
    }

    private final Context context;
    private final AlarmManager alarmManager;
    LooperListener callback;
    /**
     * Default tick period of 2000 ms, used until setIntervalMs is called.
     */
    private long intervalMs = 2000;
    private boolean running = false;
    private final BroadcastReceiver receiver = new LooperReceiver(PeriodicLooper.this);

    public PeriodicLooper(Context c) {
        context = c;
        alarmManager = (AlarmManager)c.getSystemService(Context.ALARM_SERVICE);
    }

    private PendingIntent createPendingIntent(){
        // Built the same way on each call so the intent passed to cancel matches the one scheduled
        // in start.
        return PendingIntent.getBroadcast(
                getContext(),
                0,
                new Intent("net.talvezo.aw.looper.ACTION_PERIODIC_LOOPER"),
                0);
    }

    public Context getContext() {return context;};

    public PeriodicLooper setIntervalMs(long i){
        intervalMs = i;
        // Because this stops the loop, a new interval takes effect only after the next start.
        stop();// stop the loop
        return this;
    }

    public void setCallback(LooperListener listener){
        callback = listener;
    }

    public boolean isRunning() {
        return running;
    }

    public synchronized void start(){
        try {
            getContext().registerReceiver(receiver, ACTION_FILTER);
            // The first tick fires one interval after now, e.g. intervalMs 5000 gives now+5000,
            // then every 5000 ms.
            alarmManager.setRepeating(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + intervalMs,
                    intervalMs,
                    createPendingIntent());
            running = true;
        }catch(Exception ignored){
            running = false;
        }
    }

    public synchronized void stop(){
        running = false;
        try{ alarmManager.cancel(createPendingIntent()); } catch(Exception ignored){}
        try {  getContext().unregisterReceiver(receiver); } catch(Exception ignored){}
    }
}
