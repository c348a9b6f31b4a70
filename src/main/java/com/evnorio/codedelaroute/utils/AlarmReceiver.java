/*
 * Shows a reminder notification when its alarm fires and manages that alarm through AlarmManager.
 * alarmInsert schedules a PendingIntent broadcast to this class and stores the trigger time in
 * private preferences under the alarm id. getAlarm reads that time back, and alarmDelete cancels
 * both the alarm and the PendingIntent. The shared instance only carries these scheduling methods;
 * the receiver that gets each broadcast is created by the system from the explicit class in the
 * intent.
 */
package com.evnorio.codedelaroute.utils;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.evnorio.codedelaroute.R;

/**
 * Daily reminder: schedules itself with AlarmManager and, when the alarm fires, shows a
 * notification that opens the app. The time of the alarm is kept in preferences under its id.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Request code for both PendingIntents and the notification id. The key in preferences is its
     * string form, "1".
     */
    public static final int idAlarm = 1;

    private static final String TAG = "AlarmReceiver";
    private static final String CHANNEL_ID = "daily_reminder";

    private static AlarmReceiver instance;

    /**
     * Lazy shared instance; it stores no state of its own, since everything lives in AlarmManager
     * and preferences.
     */
    public static AlarmReceiver getInstance() {
        if (instance == null)
            instance = new AlarmReceiver();
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Opens the app's launcher activity. FLAG_UPDATE_CURRENT refreshes an earlier
        // PendingIntent with the same request code instead of keeping its old intent.
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent contentIntent = PendingIntent.getActivity(context, idAlarm, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every alarm; creating a channel whose id already exists does not add a
            // second one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Reusing idAlarm as the notification id replaces a reminder still on screen, and
        // setAutoCancel removes it once tapped.
        manager.notify(idAlarm, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
    }

    /**
     * Sets the alarm under idAlarm at time (ms), repeated every interval ms when repeating,
     * replacing the one set before.
     */
    public void alarmInsert(Context context, long time, boolean repeating, long interval) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Same request code and same explicit intent yield the same PendingIntent each time, which
        // is what lets AlarmManager treat a new call as the same alarm.
        PendingIntent pendingIntent = alarmIntent(context, idAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
        if (repeating)
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time, interval, pendingIntent);
        else
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        // RTC_WAKEUP means time is wall-clock milliseconds since the epoch. For a repeating alarm
        // the stored value stays the first trigger, not the next one.
        prefs(context).edit().putLong(String.valueOf(idAlarm), time).apply();
    }

    /**
     * The time of the alarm set under id, or 0 when none is set.
     */
    public long getAlarm(Context context, int id) {
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so a leftover stored
        // time is then reported as 0. Only id 1 is ever written by alarmInsert, so
        // getAlarm(context, 2) gives 0.
        if (alarmIntent(context, id, PendingIntent.FLAG_NO_CREATE) == null)
            return 0;
        return prefs(context).getLong(String.valueOf(id), 0);
    }

    public void alarmDelete(Context context, int id) {
        PendingIntent pendingIntent = alarmIntent(context, id, PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
            // Cancelling the PendingIntent itself makes later FLAG_NO_CREATE lookups return null,
            // so getAlarm gives 0 afterwards.
            pendingIntent.cancel();
        }
        prefs(context).edit().remove(String.valueOf(id)).apply();
    }

    private PendingIntent alarmIntent(Context context, int id, int flags) {
        // Intent matching ignores extras, so the request code id is what keeps alarms apart.
        // FLAG_IMMUTABLE is added to every lookup and creation.
        return PendingIntent.getBroadcast(context, id, new Intent(context, AlarmReceiver.class),
                flags | PendingIntent.FLAG_IMMUTABLE);
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }
}
