package com.evnorio.codedelaroute.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a picked image uri into a file path.
 */
public class ImageFilePath {

    /**
     * @return the path of a file uri, the data column of a content uri, or null when the uri
     * names no file
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();

        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                    int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (column >= 0 && cursor.moveToFirst())
                        return cursor.getString(column);
                } finally {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
