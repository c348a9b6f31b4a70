/*
 * Robolectric tests of the remove-ads button on the user screen, with the store's billing
 * component bound to a binder each test chooses. setUp resets AppDriver and opens the home
 * MainActivity. userArea registers the binder for the store component, opens the user screen, and
 * only then subscribes to the application bus. removeAds clicks the button and lets queued work
 * run. The three cases are: a plain Binder answers unpaid and each click publishes ENABLE_ADV; an
 * earlier purchase shows a notice and publishes nothing; a Stub that returns a buy intent,
 * followed by an OK result, hides the banners on both open screens.
 */
package com.evnorio.codedelaroute.fragments.user;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.evnorio.codedelaroute.AppDriver;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.MainActivity;
import com.evnorio.codedelaroute.activities.UserActivity;
import com.evnorio.codedelaroute.data.controllers.AdvertisingController;
import com.evnorio.codedelaroute.data.controllers.ApplicationBusController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserMasterFragmentTest {

    private MainActivity main;
    private TestObserver<String> bus;

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from AppDriver's reset state with a new home
        // screen to open the user area from.
        AppDriver.reset();
        main = AppDriver.home();
    }

    /**
     * The user area over the store's billing service: the stand-in, unpaid, for a plain binder.
     */
    private UserActivity userArea(IBinder billing) {
        // Registered before the screen opens, so a bind to this component made while opening gets
        // the given binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), billing);
        UserActivity user = AppDriver.open(main, R.id.user_area);
        // Subscribing after the open means the bus assertions see only what follows the test's own
        // clicks.
        bus = ApplicationBusController.getInstance().test();
        return user;
    }

    private static void removeAds(UserActivity user) {
        user.findViewById(R.id.adv_button).performClick();
        // Advancing by zero runs the work the click queued for now, before the caller asserts.
        AppDriver.advance(0);
    }

    @Test
    public void removeAdsIsAnsweredUnpaidSoTheAdsStay() {
        UserActivity user = userArea(new Binder());
        removeAds(user);
        // assertValue passes only if exactly one value, ENABLE_ADV, was published.
        bus.assertValue(ApplicationBusController.ENABLE_ADV);
        assertFalse(AdvertisingController.getInstance().isPurchased());
        assertEquals(View.VISIBLE, user.findViewById(R.id.ad_view).getVisibility());

        // Asked again on the same screen.
        removeAds(user);
        // A second click on the same screen adds one more ENABLE_ADV, so the full sequence is two
        // values.
        bus.assertValues(ApplicationBusController.ENABLE_ADV, ApplicationBusController.ENABLE_ADV);
    }

    @Test
    public void whenAdsWereRemovedTheButtonShowsTheNotice() {
        // Set before the screen opens, so the button finds the ads already removed.
        AdvertisingController.getInstance().setPurchased(true);
        removeAds(userArea(new Binder()));

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(main.getString(R.string.alertPurchaseFinished), ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        // The notice replaces the purchase path, so nothing reaches the bus.
        bus.assertNoValues();
    }

    @Test
    public void aCompletedPurchaseRemovesTheBannersOfTheOpenScreens() {
        // A store that sells, in this test only.
        UserActivity user = userArea(new IInAppBillingService.Stub() {
            public int isBillingSupported(int apiVersion, String packageName, String type) {
                // 0 is the billing API's OK response code, so billing reads as supported.
                return 0;
            }

            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                Bundle bundle = new Bundle();
                // The purchase flow reads the PendingIntent under "BUY_INTENT"; it targets an
                // empty Intent and only needs to be startable as an intent sender.
                bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
                return bundle;
            }

            public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                // Reports no existing purchases.
                return null;
            }
        });
        removeAds(user);
        // Passes back the request code of the last intent sender the screen started, so the result
        // matches the purchase it asked for.
        user.onActivityResult(shadowOf(user).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, new Intent());

        assertTrue(AdvertisingController.getInstance().isPurchased());
        assertEquals(View.GONE, user.findViewById(R.id.ad_view).getVisibility());
        // The home screen below also loses its banner, not only the screen where the purchase was
        // made.
        assertEquals(View.GONE, main.findViewById(R.id.ad_view).getVisibility());
    }
}
