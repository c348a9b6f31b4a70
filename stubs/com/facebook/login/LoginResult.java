// Stand-in for the Facebook SDK's login (not served here): a granted login; none is ever granted
// here.
package com.facebook.login;

public class LoginResult {

    private LoginResult() {
    }
}
