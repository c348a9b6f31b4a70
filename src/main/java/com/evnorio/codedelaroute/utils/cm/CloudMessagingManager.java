/*
 * One push client lives in a static field, built by init as a PushRegistration bound to the
 * application context, and pushRegistration only forwards to it. PushRegistration fills in the
 * GoogleCloudMessaging hooks. It reads the sender id from resources and keeps the registration id,
 * its app version and an on-server flag in the same preferences that CloudMessaging reads.
 * managePush does not touch the registration; it builds a notification straight from the message
 * bundle.
 */
package com.evnorio.codedelaroute.utils.cm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.utils.cm.gcm.GoogleCloudMessaging;
import com.evnorio.codedelaroute.utils.network.http.AsyncHttp;
import com.evnorio.codedelaroute.utils.network.http.AsyncHttpResultListener;

import java.util.HashMap;

/**
 * Entry point of push messaging: init(Context) once per process, then the listener services call
 * pushRegistration on a token refresh and managePush for each incoming message.
 */
public class CloudMessagingManager {

    /**
     * Stored in the CloudMessaging preferences beside the registration id and app version; true
     * after the backend accepted the token.
     */
    private static final String PROPERTY_ON_SERVER = "on_server";
    /**
     * Setting (default preferences) holding the backend URL; its default is the string resource.
     */
    private static final String SETTING_SERVER_URL = "push_server_url";

    private static final String CHANNEL_ID = "push";
    /**
     * notify with a fixed id replaces the shown notification, so a new push overwrites the
     * previous one instead of stacking.
     */
    private static final int NOTIFICATION_ID = 2;

    private static CloudMessaging cloudMessaging;

    public static void init(Context context) {
        // The application context keeps the static field from holding an Activity alive.
        cloudMessaging = new PushRegistration(context.getApplicationContext());
    }

    public static void pushRegistration(boolean force) {
        // cloudMessaging is null until init runs, so calling this first throws
        // NullPointerException.
        cloudMessaging.pushRegistration(force);
    }

    /**
     * Shows the message (data "message", optional "title") as a notification that opens the app.
     */
    public static void managePush(String from, Bundle data, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from Android O. Creating a channel whose id already exists
        // does not reset its importance, so repeating this on every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // FLAG_IMMUTABLE exists from API 23, so it is added only there. With request code 0 and
        // FLAG_UPDATE_CURRENT, each push reuses and updates one PendingIntent.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        // The title falls back to the app name when the bundle has no "title" entry.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(data.getString("title", context.getString(R.string.app_name)))
                .setContentText(data.getString("message"))
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }

    /**
     * GCM registration kept in the CloudMessaging preferences; the token goes to the backend as
     * the form field "token", and a 2xx answer sets the server flag.
     */
    private static class PushRegistration extends GoogleCloudMessaging {

        PushRegistration(Context context) {
            // mContext is the base class field, which getRegistrationId callers and
            // removeRegistrationId use.
            mContext = context;
        }

        @Override
        protected String getSenderId(Context c) {
            return c.getString(R.string.gcm_sender_id);
        }

        @Override
        protected void storeRegistrationId(int appVersion, String regid) {
            // The version is stored with the id so that getRegistrationId returns an empty string
            // once the app's version code changes.
            preferences().edit()
                    .putString(PROPERTY_REG_ID, regid)
                    .putInt(PROPERTY_APP_VERSION, appVersion)
                    .apply();
        }

        @Override
        protected boolean isPushTokenRegOnServer() {
            return preferences().getBoolean(PROPERTY_ON_SERVER, false);
        }

        @Override
        protected void removePushTokenRegOnServer() {
            preferences().edit().remove(PROPERTY_ON_SERVER).apply();
        }

        @Override
        protected void sendRegistrationIdToBackend() {
            // A value saved under the setting overrides the URL from the resources.
            String url = PreferenceManager.getDefaultSharedPreferences(mContext)
                    .getString(SETTING_SERVER_URL, mContext.getString(R.string.push_server_url));
            HashMap<String, String> data = new HashMap<String, String>();
            // The token is read back from the preferences, so storeRegistrationId must have run
            // first; otherwise an empty string is sent.
            data.put("token", getRegistrationId(mContext));
            AsyncHttp.postRequest(url, data, new AsyncHttpResultListener() {
                @Override
                public void onHttpResponseSeparateThread(String responseString, int responseCode) {
                    // Only a 2xx status sets the flag; any other status leaves
                    // isPushTokenRegOnServer false.
                    if (responseCode >= 200 && responseCode < 300) {
                        preferences().edit().putBoolean(PROPERTY_ON_SERVER, true).apply();
                    }
                }

                @Override
                public void onHttpResponse() {
                }
            });
        }

        private SharedPreferences preferences() {
            return mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        }
    }
}
