/*
 * Both public methods pass a colour resource to show. It resolves the colour against the
 * snackbar's own context, paints the snackbar's view background, then shows it: red500 for danger,
 * orange500 for errors.
 */
package com.evnorio.codedelaroute.utils.UI;

import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;

import com.evnorio.codedelaroute.R;

/**
 * Colours a snackbar by its kind of message and shows it.
 */
public class MySnackBar {

    public static void setSnackBarDanger(Snackbar snackbar) {
        show(snackbar, R.color.red500);
    }

    public static void setSnackBarError(Snackbar snackbar) {
        show(snackbar, R.color.orange500);
    }

    private static void show(Snackbar snackbar, int color) {
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(snackbar.getContext(), color));
        snackbar.show();
    }
}
