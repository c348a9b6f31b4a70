// Stand-in for the Presage (Ogury) SDK (not served here): no ad ever fills, so every load is
// reported to the callback as not available on the main looper.
package io.presage.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PresageInterstitial {
    private PresageInterstitialCallback callback;

    public PresageInterstitial(Context context, String adUnitId) {
    }

    public void setPresageInterstitialCallback(PresageInterstitialCallback callback) {
        this.callback = callback;
    }

    public void load() {
        final PresageInterstitialCallback current = callback;
        if (current != null)
            new Handler(Looper.getMainLooper()).post(current::onAdNotAvailable);
    }

    public boolean canShow() {
        return false;
    }

    /**
     * Nothing is loaded, so there is nothing to show.
     */
    public void show() {
    }

    public void destroy() {
        callback = null;
    }

    public interface PresageInterstitialCallback {
        void onAdLoaded();

        void onAdNotAvailable();

        void onAdAvailable();

        void onAdDisplayed();

        void onAdError(int code);

        void onAdClosed();
    }
}
