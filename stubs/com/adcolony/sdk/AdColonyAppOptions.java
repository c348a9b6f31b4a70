// Stand-in for the AdColony SDK (not served here): app options, sent nowhere.
package com.adcolony.sdk;

public class AdColonyAppOptions {

    public AdColonyAppOptions setUserID(String userId) {
        return this;
    }
}
