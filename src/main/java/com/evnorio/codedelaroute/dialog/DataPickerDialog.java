/*
 * Shows a date picker preset to a caller-supplied date or to today, optionally bounded by minimum
 * and maximum limits, and reports the result to an RxJava Observer when the dialog closes. The
 * setters must be called before the fragment builds its dialog. onDateSet stores the pick in the
 * shared date field and onDismiss emits that field, so closing without picking sends back whatever
 * date was set beforehand.
 */
package com.evnorio.codedelaroute.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.evnorio.codedelaroute.utils.ManagementDate;

import io.reactivex.Observer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DataPickerDialog extends DialogFragment {

    /**
     * Holds the preset date on entry and the picked date after onDateSet.
     */
    private Date date;
    private Observer<Date> dateResponder;
    /**
     * Epoch milliseconds passed to DatePicker.setMinDate/setMaxDate; zero means no limit on that
     * side.
     */
    private long maxData = 0;
    private long minData = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // initializes the date picker with the current date
        final Calendar c = Calendar.getInstance();

        if (date != null && !date.equals(""))
            c.setTime(date);

        // retrieves the information from the current time
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, the same base DatePickerDialog expects.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new
                DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int month, int day) {

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date dataDate = null;
                        try {
                            // The picker's zero-based month is incremented for the text, so month
                            // index 2 is written and parsed as 3, giving local midnight of the
                            // chosen day.
                            dataDate = sdf.parse(year + "-" + (month + 1) + "-" + day);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Passes the pick in seconds (milliseconds divided by 1000) with the value
                        // 18 and the activity; the result is ignored and the pick is stored either
                        // way.
                        ManagementDate.getIstance().isMinorOf(dataDate.getTime() / 1000, 18, getActivity());
                        date = dataDate;
                    }
                }, year, month, day);
        if (minData != 0)
            datePickerDialog.getDatePicker().setMinDate(minData);

        if (maxData != 0)
            datePickerDialog.getDatePicker().setMaxDate(maxData);

            return datePickerDialog;
    }

    public void onDismiss(DialogInterface dialog) {

        // Runs on every dismissal, picked or not, so the responder must be set before showing.
        dateResponder.onNext(date);
        super.onDismiss(dialog);
    }

    public void setResponder(Observer<Date> dateResponder){
        this.dateResponder = dateResponder;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setMinData(long minData) {
        this.minData = minData;
    }

    public void setMaxData(long maxData) {
        this.maxData = maxData;
    }
}
