// Stand-in for the AdColony SDK (not served here): ad request options, sent nowhere.
package com.adcolony.sdk;

public class AdColonyAdOptions {

    public AdColonyAdOptions setUserMetadata(AdColonyUserMetadata metadata) {
        return this;
    }
}
