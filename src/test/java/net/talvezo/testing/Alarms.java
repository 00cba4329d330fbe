package net.talvezo.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** Plays the device's alarm clock for the alarms the app has set. */
public final class Alarms {
	private Alarms() {
	}

	/** The alarm whose broadcast has this action, or null. */
	public static ScheduledAlarm scheduled(String action) {
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			// The first alarm whose saved intent has the action wins.
			if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
				return alarm;
			}
		}
		return null;
	}

	/** Goes off as the device would: sends the alarm's broadcast and delivers it; returns its interval. */
	public static long fire(String action) throws PendingIntent.CanceledException {
		ScheduledAlarm alarm = scheduled(action);
		alarm.operation.send();
		// Sending only queues the broadcast, and idling the main looper runs the receivers.
		shadowOf(Looper.getMainLooper()).idle();
		return alarm.interval;
	}
}
