/*
 * Drives the purchase flow of PurchaseController against billing services bound through
 * Robolectric. It checks the answer handed to the callback, the advertising flag, and the event
 * posted on the application bus. setUp builds an activity, resets the purchased flag and
 * subscribes a TestObserver to the bus. Each test binds a service, or none, and calls onCreate. It
 * then buys through buyRemoveAds, whose callback records the answer and toggles ads as the user
 * screens do. tearDown passes the activity to onDestroy before disposing of the bus observer.
 */
package com.evnorio.codedelaroute.data.controllers;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.obOldStyle.ObservableAdv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseControllerTest {

    private Application app;
    private AppCompatActivity activity;
    private TestObserver<String> bus;
    /**
     * Callback answers in call order; an empty list means the callback never ran.
     */
    private final List<Boolean> answers = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The flag lives on an object reached through getInstance, so it is reset to false before
        // each test instead of relying on a fresh object.
        AdvertisingController.getInstance().setPurchased(false);
        // Subscribed before any purchase, so the single ENABLE_ADV or DISABLE_ADV the callback
        // causes is captured.
        bus = ApplicationBusController.getInstance().test();
    }

    @After
    public void tearDown() {
        PurchaseController.getInstance().onDestroy(activity);
        bus.dispose();
    }

    /**
     * The billing service the store would bind; a binder without its own interface gets the
     * stand-in, which answers unpaid.
     */
    private void bindBilling(IBinder binder) {
        // Robolectric hands this binder to a bindService call for this component. onCreate must
        // come after the registration so its bind finds it. Idling the main looper then delivers
        // the connection callback before the test goes on.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "InAppBillingService"), binder);
        PurchaseController.getInstance().onCreate(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The remove-ads purchase as the user screens start it.
     */
    private void buyRemoveAds() {
        // Request code 1 and this product id are the ones the screens pass.
        PurchaseController.getInstance().queryPurchase(activity, 1, "remove_advertasing", isPurchased -> {
            answers.add(isPurchased);
            AdvertisingController.getInstance().setPurchased(isPurchased);
            // A true answer disables ads and a false one re-enables them, which is what the bus
            // assertions below observe.
            if (isPurchased)
                ObservableAdv.getInstance().disableAdv();
            else
                ObservableAdv.getInstance().enableAdv();
        });
    }

    /**
     * Billing is always reported as supported (0). getBuyIntent returns buyResponse as
     * RESPONSE_CODE and adds a BUY_INTENT only when the response is 0, so only that case reaches
     * the store's screen. Response 7 is the already-owned case used below.
     */
    private static IInAppBillingService.Stub store(int buyResponse) {
        return new IInAppBillingService.Stub() {
            public int isBillingSupported(int apiVersion, String packageName, String type) {
                return 0;
            }

            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                Bundle bundle = new Bundle();
                bundle.putInt("RESPONSE_CODE", buyResponse);
                if (buyResponse == 0)
                    bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
                return bundle;
            }

            public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                return null;
            }
        };
    }

    @Test
    public void unpaidPurchaseAnswersFalseAndAdsStay() {
        // A plain Binder carries no IInAppBillingService interface of its own.
        bindBilling(new Binder());
        // Setup succeeded: the controller listens for the store's purchase updates.
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent("com.android.vending.billing.PURCHASES_UPDATED")));

        buyRemoveAds();
        // Exactly one false answer. assertValue also fails if the bus saw anything other than that
        // single ENABLE_ADV.
        assertEquals(Arrays.asList(false), answers);
        assertTrue(AdvertisingController.getInstance().showAdvertising());
        bus.assertValue(ApplicationBusController.ENABLE_ADV);
    }

    @Test
    public void withoutBillingServiceSetupFailsAndNoPurchaseStarts() {
        // Nothing answers the bind here.
        PurchaseController.getInstance().onCreate(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The first log entry under the controller's tag reports the failed setup.
        assertTrue(ShadowLog.getLogsForTag(PurchaseController.TAG).get(0).msg.contains("Billing unavailable"));

        buyRemoveAds();
        // The callback never ran and no intent sender was started, so a purchase without setup
        // ends silently.
        assertTrue(answers.isEmpty());
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
    }

    @Test
    public void alreadyOwnedAnswersTrueWithItsNotice() {
        // Response 7 makes the controller treat the product as already owned.
        bindBilling(store(7));
        buyRemoveAds();

        assertEquals(Arrays.asList(true), answers);
        assertFalse(AdvertisingController.getInstance().showAdvertising());
        bus.assertValue(ApplicationBusController.DISABLE_ADV);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The notice's message view holds the purchase-finished string resource.
        assertEquals(app.getString(R.string.alertPurchaseFinished), ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void activityResultOfTheStartedRequestCompletesThePurchase() {
        bindBilling(store(0));
        buyRemoveAds();
        // The shadow records the request code of the last startIntentSenderForResult, so the
        // results below can be matched to it.
        int requestCode = shadowOf(activity).getLastIntentSenderRequest().requestCode;
        // Nothing is answered before the store's screen returns.
        assertTrue(answers.isEmpty());
        // A cancelled result for the started request answers false, which is the first entry
        // checked below.
        PurchaseController.getInstance().onActivityResult(requestCode, Activity.RESULT_CANCELED, null);

        buyRemoveAds();
        // An OK result with an empty Intent answers true; the callback then marks the purchase in
        // AdvertisingController.
        PurchaseController.getInstance().onActivityResult(requestCode, Activity.RESULT_OK, new Intent());
        assertEquals(Arrays.asList(false, true), answers);
        assertTrue(AdvertisingController.getInstance().isPurchased());
    }
}
