/*
 * Base class for GCM push registration, with subclasses supplying the sender ID and the storage of
 * the registration ID and of the server-registration flag. pushRegistration does one of two
 * things: it clears the stored state and fetches a new token off the main thread, or it keeps the
 * stored token and only sends it to the backend if the server flag is unset. registerInBackground
 * stores the new token with the app version and then sends it to the backend.
 */
package com.evnorio.codedelaroute.utils.cm.gcm;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.iid.InstanceID;
import com.evnorio.codedelaroute.utils.cm.CloudMessaging;

import java.io.IOException;

public abstract class GoogleCloudMessaging
    extends CloudMessaging {

    @Override
    public void pushRegistration(boolean force) {
        String regid = getRegistrationId(mContext);
        // An empty stored ID or a forced call clears the server flag and the stored ID before
        // fetching, so the old token is dropped even if the fetch then fails.
        if (regid.length() == 0 || force) {
            removePushTokenRegOnServer();
            removeRegistrationId();

            registerInBackground();
        }
        else {
            // With a stored ID the backend is not yet marked as knowing, only the send runs, on
            // its own thread, and no new token is requested.
            if (! isPushTokenRegOnServer()) {
                // Lancio thread di registrazione su backoffice
                new Thread() {
                    @Override
                    public void run() {
                        sendRegistrationIdToBackend();
                    }
                }.start();
            }
        }
    }

    protected abstract String getSenderId(Context c);
    protected abstract void storeRegistrationId(int appVersion, String regid);
    protected abstract boolean isPushTokenRegOnServer();
    protected abstract void removePushTokenRegOnServer();

    protected abstract void sendRegistrationIdToBackend();

    public void registerInBackground() {
        AsyncTask t = new AsyncTask() {

            @Override
            protected String doInBackground(Object[] params) {
                String msg = "";
                try {
                    InstanceID instanceID = InstanceID.getInstance(mContext);
                    // getToken blocks, hence doInBackground. On IOException nothing is stored or
                    // sent, and the error text is only the task's return value.
                    String token = instanceID.getToken(getSenderId(mContext),
                        INSTANCE_ID_SCOPE, null);
                    // sendRegistrationIdToBackend takes no arguments, so the token is stored
                    // first.
                    storeRegistrationId(getAppVersion(mContext), token);

                    sendRegistrationIdToBackend();
                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

        };
        t.execute(null, null, null);
    }

}
