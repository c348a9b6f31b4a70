/*
 * Robolectric tests of the settings screen opened from the user area: a daily reminder picked in a
 * TimePickerDialog and scheduled in AlarmManager, the switch for keeping exercise sheets, and the
 * privacy policy link. setUp resets AppDriver, keeps the shadow of the application's AlarmManager
 * so scheduled alarms can be inspected, and opens the user area. tapReminder clicks the reminder
 * switch and returns the picker it shows. The tests follow a reminder from scheduling through its
 * display on the next visit to its deletion, and show that dismissing the picker leaves the
 * reminder off while it can still be asked for again.
 */
package com.evnorio.codedelaroute.fragments.user;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Switch;

import com.evnorio.codedelaroute.AppDriver;
import com.evnorio.codedelaroute.ProjectShared;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.SettingsActivity;
import com.evnorio.codedelaroute.activities.UserActivity;
import com.evnorio.codedelaroute.utils.AlarmReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * One day in milliseconds, 86,400,000, which fits in an int before it is widened to long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000;

    private UserActivity user;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        AppDriver.reset();
        alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        user = AppDriver.open(AppDriver.home(), R.id.user_area);
    }

    /**
     * A click on the reminder switch opens the time picker, which is the latest dialog once queued
     * work has run.
     */
    private static TimePickerDialog tapReminder(SettingsActivity settings) {
        settings.findViewById(R.id.alarm).performClick();
        AppDriver.advance(0);
        return (TimePickerDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void reminderIsScheduledShownAndDeletedAndSheetsSwitchAndPolicyWork() {
        // A minute ago: today's time is past, so the first reminder is tomorrow.
        Calendar picked = Calendar.getInstance();
        picked.add(Calendar.MINUTE, -1);
        // For example, at 14:06 the picked time is "14:05", and the same pattern later formats the
        // alarm's trigger.
        String hour = new SimpleDateFormat("HH:mm", Locale.FRANCE).format(picked.getTime());
        // Taken before scheduling so that the trigger must lie after it.
        long now = System.currentTimeMillis();

        SettingsActivity settings = AppDriver.open(user, R.id.user_setting);
        TimePickerDialog picker = tapReminder(settings);
        picker.updateTime(picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.advance(0);

        Switch reminder = settings.findViewById(R.id.alarm);
        assertTrue(reminder.isChecked());
        assertEquals(hour, reminder.getText().toString());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(DAY, alarm.getIntervalMs());
        // The alarm repeats every day and first fires within (now, now + DAY]; at 14:06 with 14:05
        // picked, that is tomorrow at 14:05, almost a day ahead.
        assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + DAY);
        assertEquals(hour, new SimpleDateFormat("HH:mm", Locale.FRANCE).format(alarm.getTriggerAtMs()));
        // The alarm's PendingIntent targets AlarmReceiver.
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Shown again on the next visit; switching it off deletes it.
        settings = AppDriver.open(user, R.id.user_setting);
        reminder = settings.findViewById(R.id.alarm);
        assertTrue(reminder.isChecked());
        assertEquals(hour, reminder.getText().toString());
        // Clicking the checked switch cancels the alarm and sets the "not active" text.
        reminder.performClick();
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals(settings.getString(R.string.alarme_not_active), reminder.getText().toString());

        // Keeping exercise sheets: on by default, switched off and saved.
        Switch keep = settings.findViewById(R.id.saving_sheet_excertitations);
        // Keeping sheets is on by default; switching it off makes removeSheetExercise true, and
        // the next visit shows the switch off.
        assertTrue(keep.isChecked());
        keep.performClick();
        ProjectShared.init(settings);
        assertTrue(ProjectShared.getInstance().removeSheetExercise);
        assertFalse(((Switch) AppDriver.<SettingsActivity>open(user, R.id.user_setting).findViewById(R.id.saving_sheet_excertitations)).isChecked());

        // The policy label opens an ACTION_VIEW intent on an http or https address.
        settings.findViewById(R.id.lblPrivacyPolicy).performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("http"));
    }

    @Test
    public void dismissingThePickerLeavesTheReminderOffAndItCanBeAskedAgain() {
        SettingsActivity settings = AppDriver.open(user, R.id.user_setting);
        // Dismissing leaves the switch off, schedules nothing, and the reminder read back through
        // AlarmReceiver is 0.
        tapReminder(settings).dismiss();
        AppDriver.advance(0);
        Switch reminder = settings.findViewById(R.id.alarm);
        assertFalse(reminder.isChecked());
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals(0, AlarmReceiver.getInstance().getAlarm(settings, AlarmReceiver.idAlarm));

        TimePickerDialog again = tapReminder(settings);
        assertTrue(again.isShowing());
        // Confirming without changing the time still schedules an alarm and checks the switch.
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.advance(0);
        assertTrue(reminder.isChecked());
        assertTrue(alarms.peekNextScheduledAlarm() != null);
    }
}
