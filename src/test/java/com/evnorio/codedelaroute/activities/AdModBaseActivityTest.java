/*
 * Checks the ad banner, the view with id ad_view, on screens reached through AppDriver. It must be
 * shown when online, hidden and shown again as the ObservableAdv bus is disabled and enabled,
 * hidden on a screen opened after a purchase, and hidden on screens opened without a network.
 * setUp calls AppDriver.reset() before each test, and banner() returns the visibility constant
 * that the assertions compare with View.VISIBLE or View.GONE.
 */
package com.evnorio.codedelaroute.activities;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.evnorio.codedelaroute.AppDriver;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.data.controllers.AdvertisingController;
import com.evnorio.codedelaroute.obOldStyle.ObservableAdv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdModBaseActivityTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    private static int banner(Activity activity) {
        return activity.findViewById(R.id.ad_view).getVisibility();
    }

    @Test
    public void bannerShowsOnlineAndFollowsTheAdBusOnTheOpenScreens() {
        // Two screens are open at once, so the bus has to reach every live banner, not only the
        // front one.
        MainActivity main = AppDriver.home();
        UserActivity user = AppDriver.open(main, R.id.user_area);
        assertEquals(View.VISIBLE, banner(main));
        assertEquals(View.VISIBLE, banner(user));

        ObservableAdv.getInstance().disableAdv();
        assertEquals(View.GONE, banner(main));
        assertEquals(View.GONE, banner(user));
        ObservableAdv.getInstance().enableAdv();
        assertEquals(View.VISIBLE, banner(main));
        assertEquals(View.VISIBLE, banner(user));

        // The quiz screen opened after the purchase has its banner gone from the start.
        AdvertisingController.getInstance().setPurchased(true);
        assertEquals(View.GONE, banner(AppDriver.open(main, R.id.quiz_area)));
    }

    @Test
    public void aRecreatedMainScreenKeepsTheAdvertisingService() {
        MainActivity main = AppDriver.home();
        ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(main), "controller")).recreate();
        // Recreating the activity stopped no service, so the advertising service outlives the old
        // activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
    }

    @Test
    public void noBannerOffline() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is Wi-Fi but disconnected, and the banner must treat that as offline.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        MainActivity main = AppDriver.home();
        assertEquals(View.GONE, banner(main));
        assertEquals(View.GONE, banner(AppDriver.open(main, R.id.manual_area)));

        // null means there is no active network at all, the other offline case.
        shadowOf(network).setActiveNetworkInfo(null);
        assertEquals(View.GONE, banner(AppDriver.open(main, R.id.error_area)));
    }
}
