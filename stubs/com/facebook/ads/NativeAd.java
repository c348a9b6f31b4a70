// Stand-in for the Facebook Audience Network SDK (not served here): a native ad; none is ever
// loaded here.
package com.facebook.ads;

public class NativeAd implements Ad {

    private NativeAd() {
    }

    public enum MediaCacheFlag {
        ALL
    }
}
