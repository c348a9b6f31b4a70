/*
 * Robolectric tests of the interstitial shown after an evaluation opens and of the remove-ads
 * offer that follows it. Each test opens an evaluation by saving a sheet finished now and clicking
 * its row in the statistics calendar, after adMobAd has put an always-loaded interstitial into the
 * advertising controller. That interstitial counts its shows in shown and calls the captured close
 * listener at once, so the offer appears inside show. The tests expect a show only when the
 * oguryException flag is true and the stored init count is even, and shown keeps counting across
 * every evaluation opened in one test.
 */
package com.evnorio.codedelaroute.fragments.quiz;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.Binder;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.evnorio.codedelaroute.AppDriver;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.MainActivity;
import com.evnorio.codedelaroute.activities.QuizActivity;
import com.evnorio.codedelaroute.activities.UserActivity;
import com.evnorio.codedelaroute.data.QuizStore;
import com.evnorio.codedelaroute.data.controllers.AdvertisingController;
import com.evnorio.codedelaroute.data.controllers.ApplicationBusController;
import com.evnorio.codedelaroute.data.managers.SheetManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizEvaluationFragmentTest {

    /**
     * Counts calls to the replacing interstitial's show. JUnit makes a new instance for each test,
     * so each test starts it at zero.
     */
    private int shown;
    /**
     * Set only by adMobAd. Tests that read it must call adMobAd first.
     */
    private AdvertisingController ads;

    @Before
    public void setUp() {
        AppDriver.reset();
        // The store's billing service, which the stand-in makes answer unpaid.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), new Binder());
    }

    /**
     * Opens the evaluation of a sheet finished today, from the sheets of the statistics.
     */
    private static QuizActivity evaluation(MainActivity main) {
        long now = System.currentTimeMillis();
        // blockingFirst waits for the observable's first generated sheet. The start and end are
        // both now, so the sheet is in today's list, whose first row is clicked below.
        QuizStore.save(SheetManager.obGenerateSheet(40, null).blockingFirst(), now, now, true);
        UserActivity user = AppDriver.open(main, R.id.user_area);
        UserActivity sheets = AppDriver.open(AppDriver.open(user, R.id.statistics_button), R.id.stat_all_sheet);
        // Runs pending work so the list has its row before child 0 is clicked.
        AppDriver.advance(0);
        ((RecyclerView) sheets.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        return AppDriver.next(sheets);
    }

    /**
     * A loaded AdMob interstitial, which the stand-ins never give, that closes once shown; Ogury
     * failed to start, or not.
     */
    private void adMobAd(boolean oguryFailed) {
        ads = AdvertisingController.getInstance();
        ReflectionHelpers.setField(ads, "oguryException", oguryFailed);
        // The listener is read from the controller's current interstitial before it is replaced,
        // so the replacement's show reaches the controller's own close handling.
        AdListener closed = ReflectionHelpers.getField(ReflectionHelpers.getField(ads, "mInterstitialAd"), "adListener");
        // isLoaded always answers true, and show closes itself synchronously. Whatever the
        // controller does on close, such as raising the offer, is done before show returns.
        ReflectionHelpers.setField(ads, "mInterstitialAd", new InterstitialAd(RuntimeEnvironment.getApplication()) {
            public boolean isLoaded() { return true; }
            public void show() { shown++; closed.onAdClosed(); }
        });
    }

    /**
     * The third start: the first loads no ads before the privacy policy is accepted, so ads have
     * been loaded twice, an even count.
     */
    private MainActivity thirdStart() {
        AppDriver.home();
        AppDriver.start();
        MainActivity main = AppDriver.start();
        adMobAd(true);
        return main;
    }

    /**
     * The remove-ads offer, if it is the dialog shown last.
     */
    private static AlertDialog offer() {
        // Returns null when no dialog exists or the latest one is not an AlertDialog. The last
        // test relies on that null.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    private static void press(AlertDialog dialog, int label) {
        // Clicks every one of the three buttons whose text equals the label's string. A label with
        // no match clicks nothing.
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            if (button.getText().toString().equals(dialog.getContext().getString(label)))
                button.performClick();
        }
        // Lets the work posted by the click, such as bus events and dismissal, run before the
        // caller asserts.
        AppDriver.advance(0);
    }

    @Test
    public void afterFourSecondsTheInterstitialThenTheRemoveAdsOfferWhoseYesStartsThePurchase() {
        QuizActivity quiz = evaluation(thirdStart());
        // The interstitial appears only once the advances add up to 4: 3 gives 0 shows, one more
        // gives 1.
        AppDriver.advance(3);
        assertEquals(0, shown);
        AppDriver.advance(1);
        assertEquals(1, shown);

        AlertDialog offer = offer();
        assertTrue(offer.isShowing());
        // Subscribed before the press so the observer sees what the press emits.
        TestObserver<String> bus = ApplicationBusController.getInstance().test();
        press(offer, R.string.dialog_remove_ads_yes);
        // Unpaid: the ads stay.
        bus.assertValue(ApplicationBusController.ENABLE_ADV);
        assertFalse(ads.isPurchased());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.ad_view).getVisibility());

        // The timer gave its one interstitial.
        AppDriver.advance(10);
        assertEquals(1, shown);
    }

    @Test
    public void notNowOffersAgainAndDontShowAgainIsRemembered() {
        // Advancing 4 gives the interstitial, then the offer.
        evaluation(thirdStart());
        AppDriver.advance(4);
        press(offer(), R.string.not_now);
        assertFalse(offer().isShowing());
        assertTrue(ads.isShowDialogRemoveAdvertising());

        // Two more starts keep the count even.
        AppDriver.start();
        evaluation(AppDriver.start());
        AppDriver.advance(4);
        // This is the second show in this test: one from the first round, one now.
        assertEquals(2, shown);
        assertTrue(offer().isShowing());
        press(offer(), R.string.dialog_not_show_again);
        assertFalse(ads.isShowDialogRemoveAdvertising());

        AppDriver.start();
        evaluation(AppDriver.start());
        AppDriver.advance(4);
        assertEquals(3, shown);
        // offer() still finds an AlertDialog here, so the check is that none is showing rather
        // than that none exists.
        assertFalse(offer().isShowing());
    }

    @Test
    public void noInterstitialWhileOguryIsUpOrOnAnOddCount() {
        // Ogury is up but has nothing: every network is loaded again, which makes the count odd.
        MainActivity main = AppDriver.home();
        evaluation(main);
        // Passing false leaves oguryException false, so no interstitial is expected. Advancing
        // still raises the stored init count to 1.
        adMobAd(false);
        AppDriver.advance(4);
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("SharedAdvertisingController", 0).getInt("NUMBER_INIT", 0));

        // The flag is now true, but the count stays odd, so neither the interstitial nor an offer
        // appears.
        adMobAd(true);
        evaluation(main);
        AppDriver.advance(4);
        assertEquals(0, shown);
        assertNull(offer());
    }
}
