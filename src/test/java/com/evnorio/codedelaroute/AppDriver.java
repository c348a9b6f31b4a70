package com.evnorio.codedelaroute;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorio.codedelaroute.activities.LauncherActivity;
import com.evnorio.codedelaroute.activities.MainActivity;
import com.evnorio.codedelaroute.data.controllers.AccountController;
import com.evnorio.codedelaroute.data.controllers.AdvertisingController;
import com.evnorio.codedelaroute.data.controllers.AnalyticsController;
import com.evnorio.codedelaroute.data.controllers.ApplicationBusController;
import com.evnorio.codedelaroute.data.controllers.GamificationMC;
import com.evnorio.codedelaroute.data.controllers.NetworkControllerRx;
import com.evnorio.codedelaroute.data.controllers.PermissionController;
import com.evnorio.codedelaroute.data.controllers.PurchaseController;
import com.evnorio.codedelaroute.data.controllers.UserRemoteController;
import com.evnorio.codedelaroute.network.facebook.FacebookController;
import com.evnorio.codedelaroute.obOldStyle.ObservableAdv;
import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a person does, from the launcher: a fresh process for each test (the quiz
 * store, the Firebase tree and the singletons that outlive a Robolectric test are cleared), then
 * the splash, the privacy policy and the home menu. Background work runs at once; Rx's clock
 * (delays, computation) moves only through {@link #advance}.
 */
public final class AppDriver {

    public static TestScheduler clock;

    private AppDriver() {
    }

    /** A new process: call first, in @Before. */
    public static void reset() {
        RealmConfiguration config = Realm.getDefaultConfiguration();
        if (config != null)
            Realm.deleteRealm(config);
        FirebaseDatabase.getInstance().getReference().setValue(null);
        clock = new TestScheduler();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        for (Class<?> c : new Class<?>[]{ProjectShared.class, AccountController.class, AdvertisingController.class,
                AnalyticsController.class, GamificationMC.class, PurchaseController.class, PermissionController.class,
                FacebookController.class, ObservableAdv.class})
            ReflectionHelpers.setStaticField(c, "instance", null);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(AppDriver.class.getClassLoader(),
                "com.evnorio.codedelaroute.network.facebook.FacebookManager"), "instance", null);
        ReflectionHelpers.setStaticField(UserRemoteController.class, "istance", null);
        ReflectionHelpers.setStaticField(NetworkControllerRx.class, "istance", null);
        ReflectionHelpers.setStaticField(ApplicationBusController.class, "publishSubject", null);
        // The device's id, which a phone always has; then the application starts again.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Runs what is due on the main looper and Rx's clock, after {@code seconds} more. */
    public static void advance(long seconds) {
        ShadowLooper.idleMainLooper();
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        clock.triggerActions();
        ShadowLooper.idleMainLooper();
    }

    /** The launcher, after its splash has loaded the quiz. */
    public static LauncherActivity launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        advance(0);
        return launcher;
    }

    /** The main screen as the launcher opens it: the privacy policy on a first start. */
    public static MainActivity start() {
        return next(launch());
    }

    /** The home menu: the privacy policy accepted on the main screen. */
    public static MainActivity home() {
        MainActivity main = start();
        View accept = main.findViewById(R.id.btn_accept_condition_and_terms);
        if (accept != null) {
            accept.performClick();
            advance(0);
        }
        return main;
    }

    /** Taps a view of {@code from} and opens the screen it started. */
    public static <T extends Activity> T open(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        advance(0);
        return next(from);
    }

    /** Opens the screen that {@code from} started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null)
            throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            advance(0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** What the screen shows: its visible texts, one a line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), out);
    }

    /** Closes a screen that called finish(), as the system then does: paused, stopped, destroyed. */
    public static void close(Activity activity) {
        ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(activity), "controller")).pause().stop().destroy();
        advance(0);
    }
}
