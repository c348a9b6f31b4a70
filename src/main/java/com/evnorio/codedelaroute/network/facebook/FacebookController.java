/*
 * App-wide singleton around the Facebook SDK: init sets up the SDK, turns on app-event logging and
 * creates the shared FacebookManager, and getInstance throws until init has run. Login state, the
 * profile and token trackers, and login callbacks are delegated to FacebookManager, while this
 * class keeps its own CallbackManager for share dialogs. The host must forward onStart, onStop and
 * onActivityResult so that tracking runs and both callback managers receive their results.
 * sharePhoto first asks for publish permission and only then shows the share dialog, reporting the
 * outcome to a SingleObserver.
 */
package com.evnorio.codedelaroute.network.facebook;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.utils.Utils;

import io.reactivex.SingleObserver;

public class FacebookController {

    public static final String TAG = FacebookController.class.getSimpleName();

    /**
     * Set once by init; null until then, which getInstance turns into an exception.
     */
    private static FacebookController instance;
    private static final String facebookPackage = "com.facebook.katana";
    private FacebookManager manager;
    private CallbackManager callbackManager;

    /**
     * Later calls keep the first instance, so the first Application passed is the one used.
     */
    public static void init(Application application) {
        if(instance == null) {
            instance = new FacebookController(application);
        }
    }

    public static FacebookController getInstance() {
        if(instance == null) {
            throw new NullPointerException("You have to call init() method first");
        }
        return instance;
    }

    /**
     * The SDK is set up first because FacebookManager's constructor already calls the Profile API.
     */
    private FacebookController(Application application) {
        FacebookSdk.sdkInitialize(application);
        AppEventsLogger.activateApp(application);
        manager = FacebookManager.init(application);
        callbackManager = CallbackManager.Factory.create();
    }

    private boolean isLogged() {
        return manager.isFacebookLogged();
    }

    /**
     * Counts as installed when the katana package exists, checked through the manager's stored
     * context.
     */
    private boolean isInstalled() {
        return Utils.isPackageExisted(manager.getContext(), facebookPackage);
    }

    public void logout() {
        if (isLogged())
            manager.facebookLogout();
    }

    private void getUserData(AccessToken accessToken, GraphRequest.GraphJSONObjectCallback callback) {
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,email,first_name,last_name");
        GraphRequest request = GraphRequest.newMeRequest(accessToken, callback);
        request.setParameters(parameters);
        request.executeAsync();
    }

    public void onStart() {
        manager.onStart();
    }

    public void onStop() {
        manager.onStop();
    }

    /**
     * Both managers need the result: login callbacks are registered on the manager's
     * CallbackManager, and share callbacks on this class's.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        manager.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * If the app is missing, the observer gets onError with FacebookAppNotFoundException.
     * Otherwise publish permission is requested: on permission cancel the observer gets false, and
     * on permission error it gets onError. On permission success the share dialog reports true on
     * success, and false on cancel or error.
     */
    public void sharePhoto(Fragment context, SharePhoto photo, SingleObserver<Boolean> observer) {
        if (isInstalled()) {
            manager.publishPermission(context, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    ShareHashtag hashtag = new ShareHashtag.Builder()
                            .setHashtag(context.getString(R.string.app_name))
                            .build();
                    SharePhotoContent content = new SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .setShareHashtag(hashtag)
                            .build();
                    ShareDialog dialog =  new ShareDialog(context);
                    dialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                        @Override
                        public void onSuccess(Sharer.Result result) {
                            observer.onSuccess(true);
                        }

                        @Override
                        public void onCancel() {
                            observer.onSuccess(false);
                        }

                        @Override
                        public void onError(FacebookException error) {
                            observer.onSuccess(false);
                        }
                    });
                    dialog.show(content);
                }

                @Override
                public void onCancel() {
                    observer.onSuccess(false);
                }

                @Override
                public void onError(FacebookException error) {
                    observer.onError(error);
                }
            });
        } else {
            observer.onError(new FacebookAppNotFoundException());
        }
    }
}
