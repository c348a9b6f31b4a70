/*
 * Checked exception that FacebookController hands to the share observer when the Facebook app is
 * missing, with a fixed message that names the attribution provider.
 */
package com.evnorio.codedelaroute.network.facebook;

public class FacebookAppNotFoundException extends Exception {
    private final static String FACEBOOK_PROVIDER = "com.facebook.katana.provider.AttributionIdProvider";

    @Override
    public String getMessage() {
        return "Failed to find provider info for " + FACEBOOK_PROVIDER + "; " +
                "No Application found for Facebook, install one before use this function";
    }
}
