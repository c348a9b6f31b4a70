// Stand-in for the Facebook Audience Network SDK (not served here): the ad events a listener may
// handle.
package com.facebook.ads;

public abstract class AbstractAdListener {

    public void onError(Ad ad, AdError error) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }
}
