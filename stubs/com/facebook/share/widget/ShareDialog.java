// Stand-in for the Facebook SDK's share dialog (not served here): no Facebook app is here to
// share through, so showing it answers the registered callback with an error, on the main looper.
package com.facebook.share.widget;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhotoContent;

public class ShareDialog {
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Fragment fragment) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(SharePhotoContent content) {
        final FacebookCallback<Sharer.Result> current = callback;
        if (current != null)
            new Handler(Looper.getMainLooper()).post(() -> current.onError(new FacebookException("No Facebook app is installed to share through")));
    }
}
