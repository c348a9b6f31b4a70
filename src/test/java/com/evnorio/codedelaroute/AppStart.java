package com.evnorio.codedelaroute;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not part of the test suite: starts the app as the launcher does, lets the splash finish and
 * prints what each screen shows. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * (-Daccept=true also accepts the privacy policy and prints the home menu).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        AppDriver.reset();
        Activity launcher = AppDriver.launch();
        print(launcher);
        Activity main = AppDriver.next(launcher);
        print(main);
        if (Boolean.getBoolean("accept")) {
            main.findViewById(R.id.btn_accept_condition_and_terms).performClick();
            AppDriver.advance(0);
            print(main);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        System.out.print(AppDriver.screen(activity));
    }
}
