// Stand-in for the Facebook SDK's login (not served here): no Facebook app or service is here, so
// every login answers the registered callback as cancelled, on the main looper.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        cancel();
    }

    public void logInWithPublishPermissions(Fragment fragment, Collection<String> permissions) {
        cancel();
    }

    private void cancel() {
        final FacebookCallback<LoginResult> current = callback;
        if (current != null)
            new Handler(Looper.getMainLooper()).post(current::onCancel);
    }

    /**
     * No one is logged in, so there is nothing to end.
     */
    public void logOut() {
    }
}
