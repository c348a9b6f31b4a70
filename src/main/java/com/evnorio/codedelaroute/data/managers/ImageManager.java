package com.evnorio.codedelaroute.data.managers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads question and manual images bundled in the assets: "quiz/<name>.<ext>" and
 * "manual/<name>.<ext>", name in lower case.
 */
public class ImageManager {

    // Tried in this order; the first is the one Glide loads directly.
    public static final String[] extensionsImages = {"png", "jpg"};

    private static ImageManager instance;

    public static ImageManager getInstance() {
        if (instance == null) {
            instance = new ImageManager();
        }
        return instance;
    }

    public String getPathImageQuiz(String name, String ext) {
        return "quiz/" + name.toLowerCase() + "." + ext;
    }

    private String getPathImageManual(String name, String ext) {
        return "manual/" + name.toLowerCase() + "." + ext;
    }

    /**
     * null when no extension gives a readable image.
     */
    public Bitmap loadBitmapFromQuiz(Context context, String name) {
        for (String ext : extensionsImages) {
            Bitmap bitmap = loadBitmap(context, getPathImageQuiz(name, ext));
            if (bitmap != null) {
                return bitmap;
            }
        }
        return null;
    }

    public Bitmap loadImageBitmapFromManual(Context context, String name) {
        for (String ext : extensionsImages) {
            Bitmap bitmap = loadBitmap(context, getPathImageManual(name, ext));
            if (bitmap != null) {
                return bitmap;
            }
        }
        return null;
    }

    private Bitmap loadBitmap(Context context, String path) {
        try (InputStream inputStream = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            return null;
        }
    }
}
