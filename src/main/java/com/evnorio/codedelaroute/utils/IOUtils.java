/*
 * Groups static helpers that each stand alone. fromHtml picks the HTML parser call by API level,
 * and roundImageView loads a picture with Glide and sets it as a circular background. openKeyboard
 * and closeKeyboard show and hide the soft keyboard for a view or the focused view.
 */
package com.evnorio.codedelaroute.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Small helpers for text, pictures and the soft keyboard.
 */
public class IOUtils {

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        // From API 24, FROM_HTML_MODE_LEGACY keeps the same paragraph spacing as the one-argument
        // call used below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        return Html.fromHtml(html);
    }

    /**
     * Loads the picture at path (a file path or a uri) and sets it, cut to a circle, as the
     * view's background; callers clear that background when there is no picture.
     */
    public static void roundImageView(Context context, final ImageView imageView, String path) {
        // The load runs asynchronously, and the target is called on the main thread once the
        // bitmap is ready. If loading fails, the background is left as it was.
        Glide.with(context).load(path).asBitmap().centerCrop().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                drawable.setCircular(true);
                // Setting the background rather than the image leaves any image drawable drawn on
                // top of the circle.
                imageView.setBackground(drawable);
            }
        });
    }

    public static void openKeyboard(Activity activity, View view) {
        // showSoftInput acts only for a view that has focus, so focus is requested first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused there is no window token to use, and the keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
