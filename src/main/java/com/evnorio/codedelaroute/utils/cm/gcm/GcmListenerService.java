/*
 * Receives each incoming GCM message and passes its sender, its data bundle and this service as
 * context to CloudMessagingManager.managePush.
 */
package com.evnorio.codedelaroute.utils.cm.gcm;

import android.os.Bundle;

import com.evnorio.codedelaroute.utils.cm.CloudMessagingManager;

public class GcmListenerService
    extends com.google.android.gms.gcm.GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        CloudMessagingManager.managePush(from, data, this);
    }

}
