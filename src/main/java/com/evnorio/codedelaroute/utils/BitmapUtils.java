package com.evnorio.codedelaroute.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class BitmapUtils {

    /**
     * Draws the drawable resource into a new width x height bitmap, so bitmap and vector
     * drawables both work.
     */
    public static Bitmap createScaledBitmap(Context context, int idDrawable, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, idDrawable);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
