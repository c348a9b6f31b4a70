/*
 * Package-private singleton around LoginManager and the profile and access-token trackers. init
 * reuses one instance but replaces its context on every call. The constructor creates the
 * CallbackManager through which callbacks registered by readPermission and publishPermission get
 * their results, once onActivityResult forwards them. While tracking is on, between onStart and
 * onStop, a token change refetches the Profile, and a profile change starts a Graph "me" request
 * whose result fills the FacebookProfile singleton. A Graph error or a failure while reading the
 * result logs the user out.
 */
package com.evnorio.codedelaroute.network.facebook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

class FacebookManager {
    public final static String TAG = FacebookManager.class.getSimpleName();
    /**
     * The static instance holds a Context, hence the lint suppression.
     */
    @SuppressLint("StaticFieldLeak")
    private static FacebookManager instance;
    private Context mContext;
    private CallbackManager mCallbackManager;
    public static FacebookManager init(Context context) {
        if (instance == null) {
            instance = new FacebookManager();
        }
        // The context is overwritten even when the instance already exists, so getContext returns
        // the one from the latest init.
        instance.mContext = context;
        return FacebookManager.getInstance();
    }

    @SuppressWarnings("WeakerAccess")
    private static FacebookManager getInstance() {
        if (instance == null)
            instance = new FacebookManager();
        return instance;
    }

    public Context getContext(){
        return mContext;
    }

    private FacebookManager() {
        mCallbackManager = CallbackManager.Factory.create();
        // Asks the SDK to load the profile for any token already present when the manager is
        // created.
        Profile.fetchProfileForCurrentAccessToken();
    }

    /**
     * A token change reloads the profile, which in turn fires mProfileTracker below.
     */
    private AccessTokenTracker mAccessTokenTracker = new AccessTokenTracker() {
        @Override
        protected void onCurrentAccessTokenChanged(
                AccessToken oldAccessToken,
                AccessToken currentAccessToken) {
            Profile.fetchProfileForCurrentAccessToken();
        }
    };

    /**
     * Each profile change refreshes user data silently: login is false and there is no listener,
     * so only FacebookProfile is updated.
     */
    private ProfileTracker mProfileTracker = new ProfileTracker() {
        @Override
        protected void onCurrentProfileChanged(
                Profile oldProfile,
                Profile currentProfile) {
            getUserData(false, null);
        }
    };

    void onStart() {
        mProfileTracker.startTracking();
        mAccessTokenTracker.startTracking();
    }

    void onStop() {
        // Stops the trackers in the reverse of the order onStart started them.
        mAccessTokenTracker.stopTracking();
        mProfileTracker.stopTracking();
    }

    void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The boolean only says whether this CallbackManager handled the request code; it is
        // logged and otherwise ignored.
        boolean result = mCallbackManager.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "" + result);
    }

    boolean isFacebookLogged() {
        // Any current token counts as logged in.
        return AccessToken.getCurrentAccessToken() != null;
    }

    void readPermission(Fragment context, FacebookCallback<LoginResult> callback) {
        // The callback is registered on the shared LoginManager before login starts, so the result
        // routed through mCallbackManager reaches it.
        LoginManager.getInstance().registerCallback(mCallbackManager, callback);
        LoginManager.getInstance().logInWithReadPermissions(context, Permissions.READ_PERMISSIONS);
    }

    void publishPermission(Fragment context, FacebookCallback<LoginResult> callback) {
        LoginManager.getInstance().registerCallback(mCallbackManager, callback);
        LoginManager.getInstance().logInWithPublishPermissions(context, Permissions.PUBLISH_PERMISSIONS);
    }
    
    void facebookLogout() {
        LoginManager.getInstance().logOut();
    }

    /**
     * The listener is notified only when login is true and the listener is non-null. The tracker
     * path passes false and null, so it never notifies anyone.
     */
    private void getUserData(boolean login, final UserDataListener loginListener) {
        if(loginListener != null && login)
            loginListener.onStart();
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,email,first_name,last_name");
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject json_object, GraphResponse response) {
                try{
                    FacebookProfile profile = FacebookProfile.getInstance();
                    // Missing fields become empty strings instead of failing.
                    profile.setId(json_object.optString("id", ""));
                    profile.setFirstName(json_object.optString("first_name", ""));
                    profile.setLastName(json_object.optString("last_name", ""));
                    // without an e-mail, fall back to one built from the user id
                    if (!json_object.optString("email", "").equals("")) {
                        profile.setEmail(json_object.optString("email", ""));
                    } else
                        profile.setEmail(json_object.optString("id", "") + "@app.example");
                    // Sex is set only when gender is present: "male" gives "M", any other
                    // non-empty value gives "F", and an absent gender leaves the previous value.
                    if(!json_object.optString("gender", "").equals("")){
                        if(json_object.optString("gender", "").equals("male")){
                            profile.setSex("M");
                        }else{
                            profile.setSex("F");
                        }
                    }
                    // The profile fields are already written before the response error is checked;
                    // on error the listener is told and the session is logged out.
                    if(response.getError() == null) {
                        if (loginListener != null && login)
                            loginListener.onSuccess();
                    } else {
                        if (loginListener != null && login)
                            loginListener.onError(new Throwable(response.getError().getErrorMessage()));
                        facebookLogout();
                    }
                }catch(Exception e){
                    // Any exception while reading the result is handled like a response error,
                    // with a logout.
                    if (loginListener != null && login)
                        loginListener.onError(new Throwable(response.getError().getErrorMessage()));
                    facebookLogout();
                }
            }
        });
        request.setParameters(parameters);
        request.executeAsync();
    }
}
