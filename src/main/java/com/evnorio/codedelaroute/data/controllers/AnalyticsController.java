/*
 * Wraps one Google Analytics Tracker created by init, which must run once with a non-null Context
 * before getInstance or the static sendTiming is used. The enable flag switches advertising id
 * collection and real dispatch together. When it is false, GoogleAnalytics runs in dry-run mode,
 * so hits are built but not sent. Every send method reuses the same tracker, and sendScreen stores
 * the screen name on it, so later hits carry that screen too.
 */
package com.evnorio.codedelaroute.data.controllers;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;

public class AnalyticsController {

    /**
     * Static so sendTiming can reach it without getInstance; it stays null until init, so calling
     * sendTiming earlier throws NullPointerException.
     */
    private static Tracker mTracker;

    private static AnalyticsController instance = null;

    private AnalyticsController(Context context, int analytics_resource_id, boolean enable) {
        // Obtain the shared Tracker instance.
        mTracker = GoogleAnalytics.getInstance(context).newTracker(context.getString(analytics_resource_id));
        mTracker.enableAdvertisingIdCollection(enable);
        // The advertising id is collected only when enabled; the IP address is anonymised in hits.
        mTracker.setAnonymizeIp(true);

        // Hits are dispatched to Google Analytics only when enabled
        GoogleAnalytics.getInstance(context).setDryRun(!enable);
    }

    /**
     * Only the first call creates the tracker; a later call with a different id or flag is
     * ignored.
     */
    public static void init(Context context, int analytics_resource_id, boolean enable) {
        if (instance == null) {
            if (context == null)
                throw new IllegalArgumentException("Non-null context required");
            instance = new AnalyticsController(context, analytics_resource_id, enable);
        }
    }

    public static AnalyticsController getInstance() {
        if (instance == null)
            throw new NullPointerException("Call before AnalyticsController : init(context)");
        return instance;
    }

    public void sendScreen(String screenName) {
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * value is a whole number attached to the event; the three-argument overload leaves it unset.
     */
    public void sendEvent(String category, String action, String label, long value) {
        mTracker.send(new HitBuilders.EventBuilder().setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value).build());
    }

    public void sendEvent(String category, String action, String label) {
        mTracker.send(new HitBuilders.EventBuilder().setCategory(category)
                .setAction(action)
                .setLabel(label).build());
    }

    /**
     * Attaches product details to a plain event hit, using the same category and action fields.
     */
    public void sendProductEvent(String category, String action, Product product) {
        mTracker.send(new HitBuilders.EventBuilder().setCategory(category)
                .setAction(action)
                .addProduct(product).build());
    }

    /**
     * name becomes the timing variable, and value is the duration in milliseconds.
     */
    public static void sendTiming(String category, String label, String name, long value) {
        mTracker.send(new HitBuilders.TimingBuilder()
                .setCategory(category)
                .setVariable(name)
                .setLabel(label)
                .setValue(value)
                .build());
    }

}
