/*
 * Handles a Firebase instance ID token refresh by calling CloudMessagingManager.pushRegistration
 * with the force flag set, so registration is redone for the refreshed token.
 */
package com.evnorio.codedelaroute.utils.cm.fcm;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.evnorio.codedelaroute.utils.cm.CloudMessagingManager;

public class InstanceIdListenerService
    extends FirebaseInstanceIdService
{

    private static final String TAG = "InstanceIdListenerService";

    public InstanceIdListenerService() {
    }

    @Override
    public void onTokenRefresh() {
        CloudMessagingManager.pushRegistration(true);
    }
}
