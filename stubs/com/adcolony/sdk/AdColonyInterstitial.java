// Stand-in for the AdColony SDK (not served here): a filled interstitial; no ad ever fills here, so
// none is ever made.
package com.adcolony.sdk;

public abstract class AdColonyInterstitial {

    public abstract boolean isExpired();

    public abstract boolean show();
}
