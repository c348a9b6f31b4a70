package com.evnorio.codedelaroute.utils.cm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * Registration state shared by the push implementations: the registration id is stored with the
 * app version that got it, in the preferences named PREFERENCES.
 */
public abstract class CloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";

    protected static final String PREFERENCES = "CloudMessaging";
    protected static final String PROPERTY_REG_ID = "registration_id";
    protected static final String PROPERTY_APP_VERSION = "app_version";

    protected Context mContext;

    public abstract void pushRegistration(boolean force);

    /**
     * Empty when no id is stored or when it was stored by another app version.
     */
    protected String getRegistrationId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE) != getAppVersion(context)) {
            return "";
        }
        return prefs.getString(PROPERTY_REG_ID, "");
    }

    protected void removeRegistrationId() {
        mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .remove(PROPERTY_REG_ID)
                .remove(PROPERTY_APP_VERSION)
                .apply();
    }

    protected static int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
}
