/*
 * Checks how AdvertisingController counts starts, chooses an interstitial, limits refreshes to one
 * an hour and keeps the purchase state, against the SharedAdvertisingController preferences.
 * start() models a process start by clearing the singleton's static field and calling init, so
 * stored values such as NUMBER_INIT and IS_PURCHASED are read back; startCount() reads the count
 * directly. adRequests() counts AdColony requests from the controller's log, then clears the log.
 * Loaded ads and the last request time are put into the controller's fields by reflection, to
 * reach cases a test run cannot produce otherwise.
 */
package com.evnorio.codedelaroute.data.controllers;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.adcolony.sdk.AdColonyInterstitial;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingControllerTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The file the test seeds and reads; the controller's stored count and purchase flag live
        // there.
        prefs = app.getSharedPreferences("SharedAdvertisingController", Context.MODE_PRIVATE);
    }

    /**
     * A process start over this test's preferences: the singleton has no reset of its own.
     */
    private AdvertisingController start() {
        ReflectionHelpers.setStaticField(AdvertisingController.class, "instance", null);
        AdvertisingController.init(app);
        return AdvertisingController.getInstance();
    }

    private int startCount() {
        // Returns 0 when no start has been counted yet.
        return prefs.getInt("NUMBER_INIT", 0);
    }

    /**
     * AdColony requests since the last call, from the controller's log of their "not filled"
     * answers.
     */
    private static int adRequests() {
        // Runs the posted ad callbacks first, so their log lines exist before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        int requests = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdvertisingController"))
            if (item.msg.equals("AdColony onRequestNotFilled"))
                requests++;
        // Cleared so that the next call counts only new requests.
        ShadowLog.clear();
        return requests;
    }

    @Test
    public void interstitialOnEvenStartCountsOnlyAndTheCountPersists() {
        AdvertisingController ads = start();
        ads.loadAdvertising();
        // loadAdvertising counts the start, so the count is 1 after the first start.
        assertEquals(1, startCount());
        // With an odd count of 1, showing leaves the count where it is.
        ads.showInterstitial();
        assertEquals(1, startCount());

        ads = start();
        ads.loadAdvertising();
        assertEquals(2, startCount());
        // Even: Ogury has nothing ready, so all networks are loaded again and the count moves on.
        ads.showInterstitial();
        assertEquals(3, startCount());
    }

    @Test
    public void networksAreTriedAdColonyThenAdMobThenFacebook() {
        // Started while purchased: Ogury is left out for good.
        prefs.edit().putBoolean("IS_PURCHASED", true).commit();
        AdvertisingController ads = start();
        // Turned back to unpurchased after the start, so showInterstitial may show ads.
        ads.setPurchased(false);

        // Filled ads, which the stand-ins never give, put in the controller's fields.
        List<String> shown = new ArrayList<>();
        // One-element arrays let the overriding methods read flags that the test changes between
        // calls.
        boolean[] adColonyExpired = {false};
        boolean[] adMobLoaded = {true};
        ReflectionHelpers.setField(ads, "adColonyInterstitial", new AdColonyInterstitial() {
            public boolean isExpired() { return adColonyExpired[0]; }
            public boolean show() { return shown.add("AdColony"); }
        });
        ReflectionHelpers.setField(ads, "mInterstitialAd", new InterstitialAd(app) {
            public boolean isLoaded() { return adMobLoaded[0]; }
            public void show() { shown.add("AdMob"); }
        });
        ReflectionHelpers.setField(ads, "interstitialFacebookAd", new com.facebook.ads.InterstitialAd(app, "") {
            public boolean isAdLoaded() { return true; }
            public void show() { shown.add("Facebook"); }
        });

        // Trace: AdColony is not expired, so it is shown. Once it is expired, AdMob is loaded and
        // shown. Once AdMob is no longer loaded, Facebook is shown. Each call shows one ad: the
        // first one ready, in that order.
        ads.showInterstitial();
        adColonyExpired[0] = true;
        ads.showInterstitial();
        adMobLoaded[0] = false;
        ads.showInterstitial();
        assertEquals(Arrays.asList("AdColony", "AdMob", "Facebook"), shown);
    }

    @Test
    public void refreshReloadsAtMostOnceAnHour() {
        AdvertisingController ads = start();
        ads.loadAdvertising();
        assertEquals(1, adRequests());

        // A refresh right after a load requests nothing.
        ads.refreshAdvertising();
        assertEquals(0, adRequests());

        // An hour after the last request.
        ReflectionHelpers.setField(ads, "lastRequest", System.currentTimeMillis() - 1000 * 60 * 60);
        ads.refreshAdvertising();
        assertEquals(1, adRequests());
        // The refresh just done starts a new hour.
        ads.refreshAdvertising();
        assertEquals(0, adRequests());
        // A refresh is not a start.
        assertEquals(1, startCount());
    }

    @Test
    public void purchaseTurnsAdsOffAcrossStarts() {
        AdvertisingController ads = start();
        // A purchase turns showAdvertising off at once.
        ads.setPurchased(true);
        assertFalse(ads.showAdvertising());
        ads.loadAdvertising();
        // Setting the last request to 0 means the hourly limit cannot be what stops this refresh;
        // only the purchase can.
        ReflectionHelpers.setField(ads, "lastRequest", 0L);
        ads.refreshAdvertising();
        assertEquals(0, adRequests());
        // Starts are still counted.
        assertEquals(1, startCount());

        ads = start();
        // The purchase was stored and is read back at start.
        assertTrue(ads.isPurchased());
        ads.setPurchased(false);
        ads.loadAdvertising();
        // After unpurchasing, a load requests ads again.
        assertEquals(1, adRequests());
    }
}
