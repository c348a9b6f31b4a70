package com.evnorio.codedelaroute.utils.UI;

import android.content.Context;
import android.util.TypedValue;

import com.evnorio.codedelaroute.R;

/**
 * Reads values of the current theme.
 */
public class GUIController {

    /**
     * @return the colorAccent of the context's theme
     */
    public static int getThemeAccentColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent, value, true);
        return value.data;
    }
}
