/*
 * Schedules and cancels one-shot alarms through AlarmManager on the elapsed-realtime clock,
 * getting the service from ResourceHelper's context, so both methods throw IllegalStateException
 * before TGEngine attaches.
 */
package com.dorralia.tgengine.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import com.dorralia.tgengine.app.ResourceHelper;

public class AlarmHelper {

    /**
     * triggerAtMillis is a delay from now, not an absolute time: 60000 fires about one minute
     * after the call and wakes the device.
     */
    public static void setAlarm(long triggerAtMillis, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) ResourceHelper.getContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + triggerAtMillis, pendingIntent);
    }

    public static void cancelAlarm(PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) ResourceHelper.getContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }
}
