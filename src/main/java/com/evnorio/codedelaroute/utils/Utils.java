package com.evnorio.codedelaroute.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

public class Utils {

    /**
     * The device's ANDROID_ID, used as the id of this device's reviews and ads user.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isPackageExisted(Context context, String targetPackage) {
        try {
            context.getPackageManager().getPackageInfo(targetPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
