// Stand-in for the Facebook Audience Network SDK (not served here): no ad ever fills, so every
// load is reported to the listener as an error (no fill) on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds(NativeAd.MediaCacheFlag mediaCacheFlag) {
        final Listener current = listener;
        if (current != null)
            new Handler(Looper.getMainLooper()).post(() -> current.onAdError(AdError.NO_FILL));
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Null: no native ad was loaded.
     */
    public NativeAd nextNativeAd() {
        return null;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
