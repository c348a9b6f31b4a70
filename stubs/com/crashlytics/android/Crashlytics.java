// Stand-in for Crashlytics (not served here): nothing is sent.
package com.crashlytics.android;

public class Crashlytics {

    public static void logException(Throwable throwable) {
    }
}
