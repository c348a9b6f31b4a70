/*
 * Handles a GCM instance ID token refresh by calling CloudMessagingManager.pushRegistration with
 * the force flag set, like the Firebase listener.
 */
package com.evnorio.codedelaroute.utils.cm.gcm;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.evnorio.codedelaroute.utils.cm.CloudMessagingManager;

public class InstanceIdListenerService
	extends InstanceIDListenerService {

	private static final String TAG = "InstanceIdListenerService";

	public InstanceIdListenerService() {
	}

	@Override
	public void onTokenRefresh() {
		CloudMessagingManager.pushRegistration(true);
	}

}
