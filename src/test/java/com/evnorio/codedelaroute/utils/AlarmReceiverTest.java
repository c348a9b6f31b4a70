/*
 * Robolectric tests of AlarmReceiver scheduling and notification. setUp keeps the application and
 * the shadow AlarmManager. The first test checks the whole lifecycle: getAlarm reads 0 with
 * nothing set; alarmInsert schedules a repeating RTC_WAKEUP alarm at the given time and interval,
 * aimed at AlarmReceiver; getAlarm then reports that time; and alarmDelete removes the alarm and
 * brings getAlarm back to 0. The second test fires an alarm and checks that a notification with
 * the reminder text appears and opens LauncherActivity.
 */
package com.evnorio.codedelaroute.utils;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evnorio.codedelaroute.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    /**
     * 1000*60*60*24 = 86,400,000, well under int's maximum, so the int product does not overflow
     * before it widens to long.
     */
    private static final long DAY = 1000 * 60 * 60 * 24;

    private Application app;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void dailyAlarmIsScheduledReportedAndDeleted() {
        assertEquals(0, AlarmReceiver.getInstance().getAlarm(app, AlarmReceiver.idAlarm));

        // As the settings screen sets it after a time is picked.
        long time = System.currentTimeMillis() + 60 * 60 * 1000;
        AlarmReceiver.getInstance().alarmInsert(app, time, true, DAY);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(time, alarm.getTriggerAtMs());
        assertEquals(DAY, alarm.getIntervalMs());
        // The alarm's PendingIntent carries an intent addressed to AlarmReceiver.
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(time, AlarmReceiver.getInstance().getAlarm(app, AlarmReceiver.idAlarm));

        AlarmReceiver.getInstance().alarmDelete(app, AlarmReceiver.idAlarm);
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals(0, AlarmReceiver.getInstance().getAlarm(app, AlarmReceiver.idAlarm));
    }

    @Test
    public void firedAlarmShowsANotificationThatOpensTheApp() {
        // Due now, so firing it at once matches a real trigger.
        AlarmReceiver.getInstance().alarmInsert(app, System.currentTimeMillis(), true, DAY);
        // Delivered to the receiver the manifest declares.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // The broadcast is delivered on the main looper, so it must be idled before the
        // notification exists.
        shadowOf(Looper.getMainLooper()).idle();

        // The notification is posted under idAlarm, the same id used for the alarm.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(AlarmReceiver.idAlarm);
        assertEquals(app.getString(R.string.reminder_text), shadowOf(notification).getContentText());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.evnorio.codedelaroute.activities.LauncherActivity", open.getComponent().getClassName());
    }
}
