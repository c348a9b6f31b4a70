// Stand-in for the Facebook SDK (not served here): no one can log in, so there is never a current
// token.
package com.facebook;

public class AccessToken {

    private AccessToken() {
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
