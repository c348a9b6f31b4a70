package com.evnorio.codedelaroute.data.controllers;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.evnorio.codedelaroute.R;

/**
 * Lets the user pick a file to attach.
 */
public class AttachFileController {

    /**
     * Opens the image picker; the picked uri comes back as the data of the fragment's
     * onActivityResult for requestCode.
     */
    public static void openImageIntent(Activity activity, Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.choose_picture)), requestCode);
    }
}
