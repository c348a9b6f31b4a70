/*
 * Shows a 24-hour time picker preset to a given date's time or to the current time, and sends the
 * chosen moment to an RxJava Observer when the dialog closes. The picked hour and minute are
 * placed on today's date, and with the alarm flag on, a time already past is pushed a day ahead.
 * onDismiss emits whatever the date field holds, whether preset or picked.
 */
package com.evnorio.codedelaroute.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;

import io.reactivex.Observer;

import java.util.Calendar;
import java.util.Date;

public class TimePickerDialogCustom extends DialogFragment {

    /**
     * Filled from the preset date in onCreateDialog; only hh and mm feed the picker.
     */
    private int day, month, year, hh, mm;
    private Date date;
    private Observer<Date> dateResponder;
    private boolean activeAlarm;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // initializes the time picker with the current time
        final Calendar c = Calendar.getInstance();

        if (date != null && !date.equals(""))
            c.setTime(date);
        // retrieves the information from the current time
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        hh = c.get(Calendar.HOUR_OF_DAY);
        mm = c.get(Calendar.MINUTE);

        TimePickerDialog dialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker view, int hh, int mm) {

                        Calendar c = Calendar.getInstance();

                        // The chosen time goes on today's date, not on the preset date's day;
                        // seconds and milliseconds keep their current values.
                        c.setTime(new Date());

                        c.set(Calendar.HOUR_OF_DAY, hh);

                        c.set(Calendar.MINUTE, mm);

                        // an alarm time already past today is moved to tomorrow
                        if (activeAlarm) {
                            Date currentTime = new Date();
                            if (currentTime.getTime() > c.getTime().getTime()) {
                                // The lenient Calendar rolls an overflowing DATE forward, e.g. day
                                // 31 plus one in a 31-day month becomes day 1 of the next month.
                                c.set(Calendar.DATE, c.get(Calendar.DATE) + 1);
                            }
                        }
                        date = c.getTime();
                    }
                }, hh, mm, true);


        return dialog;
    }

    public void onDismiss(DialogInterface dialog) {

        // Runs on every dismissal, so the responder must be set before showing.
        dateResponder.onNext(date);
        super.onDismiss(dialog);
    }

    public void setResponder(Observer<Date> dateResponder){
        this.dateResponder = dateResponder;
    }

    public void activeAlarm(boolean b){
        this.activeAlarm = b;
    }

    public void setDate(Date date) {
        this.date = date;
    }

}
