// Stand-in for the Facebook SDK (not served here): with no token there is no profile to fetch.
package com.facebook;

public class Profile {

    private Profile() {
    }

    public static void fetchProfileForCurrentAccessToken() {
    }
}
