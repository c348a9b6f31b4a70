/*
 * Runs once per process, before any screen, and sets up the app-wide pieces in a fixed order:
 * first the persisted settings, then the controllers, then the two HTTP clients. Each controller
 * keeps its own state after its init call, and screens later reach it through static accessors
 * such as PurchaseController.getInstance().
 */
package com.evnorio.codedelaroute;

import android.app.Application;

import com.evnorio.codedelaroute.data.controllers.AccountController;
import com.evnorio.codedelaroute.data.controllers.AdvertisingController;
import com.evnorio.codedelaroute.data.controllers.AnalyticsController;
import com.evnorio.codedelaroute.data.controllers.GamificationMC;
import com.evnorio.codedelaroute.data.controllers.PurchaseController;
import com.evnorio.codedelaroute.data.controllers.UserRemoteController;
import com.evnorio.codedelaroute.network.facebook.FacebookController;
import com.evnorio.codedelaroute.utils.cm.CloudMessagingManager;
import com.evnorio.codedelaroute.utils.network.http.AsyncHttp;
import com.evnorio.codedelaroute.utils.network.http.RxAsyncHttp;

/**
 * Initialises, once per process, the settings and the controllers that the screens use. The quiz
 * database is opened later by the splash.
 */
public class ProjectApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Settings are loaded first because ProjectShared.getInstance throws until init has run,
        // so anything initialised after this line can read them.
        ProjectShared.init(this);
        AccountController.init(this);
        AdvertisingController.init(this);
        // The tracking id is passed as a resource id, while the billing key below is resolved to
        // its string first.
        AnalyticsController.init(this, R.string.analytics_tracking_id, true);
        GamificationMC.init(this);
        PurchaseController.init(getString(R.string.billing_public_key));
        UserRemoteController.init(this);
        FacebookController.init(this);
        CloudMessagingManager.init(this);
        AsyncHttp.init(this);
        RxAsyncHttp.init(this);
    }
}
