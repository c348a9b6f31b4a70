/*
 * Singleton that sets up and shows ads from several networks (AdMob, Facebook Audience Network,
 * AdColony, Presage) unless ad removal has been purchased; that flag is persisted in private
 * SharedPreferences together with a load counter. init builds everything once. loadAdvertising
 * then requests ads and bumps the counter, refreshAdvertising re-requests at most once an hour,
 * and showInterstitial picks a network. AdMob and Facebook interstitial close callbacks reload the
 * same unit and call the optional EndInterstitial. A failed or skipped Presage start sets
 * oguryException, which diverts interstitials to the AdColony, AdMob, Facebook chain.
 */
package com.evnorio.codedelaroute.data.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.utils.Utils;

import io.presage.Presage;
import io.presage.PresageService;
import io.presage.ads.PresageInterstitial;

public class AdvertisingController {

    private static final String OGURY_ID_INTERSTITIAL = "OGURY_INTERSTITIAL_ID_PLACEHOLDER";

    public static int displayAdvListLong = 6;
    public static int displayAdvListShort = 3;

    private static final String NUMBER_INIT = "NUMBER_INIT";
    private static final String SHOW_DIALOG_REMOVE_ADVERTISING = "SHOW_DIALOG_REMOVE_ADVERTISING";
    private static final String TAG = "AdvertisingController";
    private static final String IS_PURCHASED = "IS_PURCHASED";

    private AdColonyInterstitial adColonyInterstitial;
    private static final String interstitial_adcolony_zone_id = "ADCOLONY_ZONE_ID_PLACEHOLDER";
    private static final String app_adcolony_id = "ADCOLONY_APP_ID_PLACEHOLDER";
    private AdColonyAdOptions ad_options;
    private PresageInterstitial presageInterstitial;
    private com.facebook.ads.InterstitialAd interstitialFacebookAd;
    private NativeAdsManager nativeFacebookAdsManager;
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;
    /**
     * Number of loadAdvertising calls ever made, persisted so the even/odd check in
     * showInterstitial carries across runs.
     */
    private int numberInit;
    private boolean isPurchased;
    private SharedPreferences prefs;

    /**
     * Time in ms of the last full request; 0 means none yet, so the first refreshAdvertising
     * always reloads.
     */
    private long lastRequest = 0L;
    private EndInterstitial endInterstitial;
    private static AdvertisingController instance = null;

    /**
     * True when Presage is unusable, either because starting it threw or because ads were off when
     * the controller was built.
     */
    private boolean oguryException = false;

    private AdvertisingController(Context context) {
        prefs = context.getSharedPreferences("SharedAdvertisingController", Context.MODE_PRIVATE);
        numberInit = prefs.getInt(NUMBER_INIT, 0);
        isPurchased = prefs.getBoolean(IS_PURCHASED, false);

        MobileAds.initialize(context, context.getString(R.string.app_admod_id));
        // One request object is reused for every AdMob interstitial load and for banners.
        adRequest = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                .build();
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_admob_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloads right after close so the next show finds a ready ad; endInterstitial
                // lets the caller continue its flow once the ad is gone.
                mInterstitialAd.loadAd(adRequest);
                if (endInterstitial != null)
                    endInterstitial.finish();
            }
        });

        // Presage is started only when ads are on at construction; a later setPurchased(false)
        // does not start it, so oguryException stays true for this process.
        if (showAdvertising()) {
            try {
                // Android O and later restrict starting services from the background, hence
                // startForegroundService there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(context, PresageService.class));
                } else {
                    context.startService(new Intent(context, PresageService.class));
                }
                Presage.getInstance().setContext(context);
                Presage.getInstance().start();
            } catch (Exception e) {
                oguryException = true;
                Crashlytics.logException(e);
            }
        } else {
            oguryException = true;
        }

        // The Presage interstitial is created even when its service was not started;
        // showInterstitial avoids it while oguryException is set.
        presageInterstitial = new PresageInterstitial(context, OGURY_ID_INTERSTITIAL);
        presageInterstitial.setPresageInterstitialCallback(new PresageInterstitial.PresageInterstitialCallback() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdNotAvailable() {

            }

            @Override
            public void onAdAvailable() {

            }

            @Override
            public void onAdDisplayed() {

            }

            @Override
            public void onAdError(int i) {

            }

            @Override
            public void onAdClosed() {
                // Only the close event is handled: a new ad is requested so canShow can be true on
                // a later call.
                presageInterstitial.load();
            }
        });

        interstitialFacebookAd = new com.facebook.ads.InterstitialAd(context, context.getString(R.string.interstitial_facebook_id));
        interstitialFacebookAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                interstitialFacebookAd.loadAd();
                if (endInterstitial != null)
                    endInterstitial.finish();
            }
        });

        // Requests up to 6 native ads, which showNative hands out one at a time.
        nativeFacebookAdsManager = new NativeAdsManager(context, context.getString(R.string.native_facebook_id), 6);
        nativeFacebookAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                Log.e(TAG, "onAdsLoaded");
            }

            @Override
            public void onAdError(AdError adError) {
                Log.e(TAG, adError.getErrorMessage());
            }
        });
    }

    /**
     * Only the first call builds the controller; a null context on that call throws, and later
     * calls are ignored.
     */
    public static void init(Context context) {
        if (instance == null) {
            if (context == null)
                throw new IllegalArgumentException("Non-null context required");
            instance = new AdvertisingController(context);
        }
    }

    public static AdvertisingController getInstance() {
        if (instance == null)
            throw new NullPointerException("AdvertisingController Call before : init(context)");
        return instance;
    }

    /**
     * Until this runs, ad_options is null when refreshAdcolonyAd passes it to the request.
     */
    public void loadAdcolony(Activity context) {
        if (showAdvertising()) {
            AdColonyAppOptions app_options = new AdColonyAppOptions()
                    .setUserID(Utils.getAndroidId(context));
            AdColony.configure(context, app_options, app_adcolony_id,
                    interstitial_adcolony_zone_id);
            AdColonyUserMetadata user_metadata = new AdColonyUserMetadata()
                    .setUserAge(18)
                    .setUserEducation("bachelors_degree")
                    .setUserGender("female");
            ad_options = new AdColonyAdOptions()
                    .setUserMetadata(user_metadata);
        }
    }

    public void loadAdvertising() {
        if (showAdvertising()) {
            mInterstitialAd.loadAd(adRequest);
            interstitialFacebookAd.loadAd();
            presageInterstitial.load();
            nativeFacebookAdsManager.loadAds(NativeAd.MediaCacheFlag.ALL);
            refreshAdcolonyAd();
        }
        // The counter and timestamp advance even when ads are off, so the even/odd schedule keeps
        // moving.
        numberInit++;
        prefs.edit().putInt(NUMBER_INIT, numberInit).apply();
        lastRequest = System.currentTimeMillis();
    }

    /**
     * Tears down the Facebook interstitial and Presage only; AdMob, AdColony and native objects
     * are left as they are.
     */
    public void destroyAdvertising(Context context) {
        interstitialFacebookAd.destroy();
        context.stopService(new Intent(context, PresageService.class));
        presageInterstitial.destroy();
    }

    /**
     * Writes only on a change; showAdvertising follows the new value at once, but ads already
     * loaded stay in memory.
     */
    public void setPurchased(boolean value) {
        if (isPurchased != value) {
            isPurchased = value;
            prefs.edit().putBoolean(IS_PURCHASED, value).apply();
        }
    }

    public void setNotShowAgainDialogRemoveAds() {
        prefs.edit().putBoolean(SHOW_DIALOG_REMOVE_ADVERTISING, false).apply();
    }

    public boolean isPurchased() { return isPurchased; }

    public boolean showAdvertising() {
        return !(isPurchased);
    }

    public boolean isShowDialogRemoveAdvertising() {
        return prefs.getBoolean(SHOW_DIALOG_REMOVE_ADVERTISING, true);
    }

    /**
     * Only stores the end-of-interstitial callback and returns the singleton for chaining; the
     * dialog flag is handled by the methods above.
     */
    public AdvertisingController setShowDialogRemoveAdvertising(EndInterstitial endInterstitial) {
        this.endInterstitial = endInterstitial;
        return getInstance();
    }

    public void refreshAdvertising() {
        if (showAdvertising()) {
            // 1000 * 60 * 60 = 3,600,000 ms, one hour. Presage is not requested here because it
            // reloads itself on close, and numberInit is not incremented.
            if (System.currentTimeMillis() - lastRequest >= 1000 * 60 * 60) {
                mInterstitialAd.loadAd(adRequest);
                interstitialFacebookAd.loadAd();
                nativeFacebookAdsManager.loadAds(NativeAd.MediaCacheFlag.ALL);
                refreshAdcolonyAd();
                lastRequest = System.currentTimeMillis();
            }
        }
    }

    /**
     * Clears the cached ad first so showAdcolonyInterstitial skips it until a new fill arrives;
     * onExpiring calls back into this method to request a replacement.
     */
    private void refreshAdcolonyAd() {
        adColonyInterstitial = null;
        AdColony.requestInterstitial(interstitial_adcolony_zone_id, new AdColonyInterstitialListener() {
            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                super.onRequestNotFilled(zone);
                Log.e(TAG, "AdColony onRequestNotFilled");
            }

            @Override
            public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {
                super.onIAPEvent(ad, product_id, engagement_type);
            }

            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                Log.e(TAG, "AdColony onRequestFilled");
                adColonyInterstitial = ad;
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                super.onExpiring(ad);
                AdvertisingController.this.refreshAdcolonyAd();
            }
        }, ad_options);
    }

    public void showInterstitial() {
        if (showAdvertising()) {
            // Only even counts show an ad: with numberInit 4 an ad shows, with 5 nothing happens.
            // On the Presage path with no ad ready, loadAdvertising raises the count to 5, so the
            // next call shows nothing.
            if (numberInit % 2 == 0) {
                if (!oguryException) {
                    if (presageInterstitial.canShow())
                        presageInterstitial.show();
                    else
                        loadAdvertising();
                } else
                    logicAdvToShow();
            }
        }
    }

    /**
     * Tries AdColony, then AdMob, then Facebook, stopping at the first that shows; if none is
     * ready, nothing is shown and nothing is reloaded.
     */
    private void logicAdvToShow() {
        if (!showAdcolonyInterstitial()) {
            if (!showAdMobInterstitial())
                showFacebookInterstitial();
        }
    }

    private boolean showAdcolonyInterstitial() {
        boolean result = false;
        // Any SDK exception counts as not shown, so the chain falls through to the next network.
        try {
            if (adColonyInterstitial != null) {
                if (!adColonyInterstitial.isExpired()) {
                    adColonyInterstitial.show();
                    result = true;
                }
            }
        } catch (Exception ignore) {
        }
        return result;
    }

    private boolean showAdMobInterstitial() {
        boolean result = false;
        try {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                result = true;
            }
        } catch (Exception ignore) {
        }
        return result;
    }

    private boolean showFacebookInterstitial() {
        boolean result = false;
        try {
            if (interstitialFacebookAd.isAdLoaded()) {
                interstitialFacebookAd.show();
                result = true;
            }
        } catch (Exception ignore) {
        }
        return result;
    }

    public void showBanner(AdView adView) {
        adView.loadAd(adRequest);
    }

    public boolean nativeAppIsAvailable() {
        return nativeFacebookAdsManager != null && nativeFacebookAdsManager.isLoaded();
    }

    /**
     * Check nativeAppIsAvailable first; ads come from the batch of up to 6 requested in the
     * constructor.
     */
    public NativeAd showNative() {
        return nativeFacebookAdsManager.nextNativeAd();
    }

    /**
     * Run after an AdMob or Facebook interstitial closes; AdColony and Presage closes do not call
     * it.
     */
    public interface EndInterstitial {
        void finish();
    }
}
