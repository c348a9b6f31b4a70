package com.evnorio.codedelaroute.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shared date formats. The formatters are single instances, so a time zone set on one by a caller
 * stays for every later caller.
 */
public class ManagementDate {

    private static ManagementDate istance;

    public final SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.FRANCE);
    public final SimpleDateFormat dateTimeFormatServer = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public static ManagementDate getIstance() {
        if (istance == null)
            istance = new ManagementDate();
        return istance;
    }

    /**
     * True when a birth date, in epoch seconds, is less than the given number of years ago.
     */
    public boolean isMinorOf(long birthSeconds, int years, Context context) {
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.YEAR, -years);
        return birthSeconds * 1000 > limit.getTimeInMillis();
    }
}
