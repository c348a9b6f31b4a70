// Stand-in for the Facebook Audience Network SDK (not served here): a native ad; none is ever
// loaded here.
package com.facebook.ads;

import android.view.View;

public class NativeAd implements Ad {

    private String adTitle;
    private String adBody;
    private String adCallToAction;

    private NativeAd() {
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdBody() {
        return adBody;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }

    /**
     * Clicks on the view would open the ad; there is no ad network here to report them to.
     */
    public void registerViewForInteraction(View view) {
    }

    public enum MediaCacheFlag {
        ALL
    }
}
