/*
 * Covers the start of the app through AppDriver. The launcher shows its loading text, fills the
 * Realm store with the bundled questions and hands over to MainActivity. A first run shows the
 * privacy policy until it is accepted. The home menu then opens each area and the store page, and
 * on its fourth showing the review screen. Each test begins with AppDriver.reset(), and started
 * intents are read from Robolectric's shadow instead of being launched.
 */
package com.evnorio.codedelaroute.activities;

import android.content.Intent;

import com.evnorio.codedelaroute.AppDriver;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.data.models.Ask;
import com.evnorio.codedelaroute.fragments.user.AppReviewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    @Test
    public void launcherLoadsTheQuizThenOpensTheMainScreen() {
        LauncherActivity launcher = AppDriver.launch();

        // Checked after launch() returns: the loading text is still on screen, the store holds at
        // least 60 questions and the launcher is finishing.
        assertTrue(AppDriver.screen(launcher).contains(launcher.getString(R.string.loading)));
        // A lower bound, so adding questions to the bundled content does not break the test.
        assertTrue(Realm.getDefaultInstance().where(Ask.class).count() >= 60);
        assertTrue(launcher.isFinishing());
        assertNotNull(AppDriver.<MainActivity>next(launcher));
    }

    @Test
    public void privacyPolicyOnFirstRunThenHomeMenuOnEveryStart() {
        MainActivity main = AppDriver.start();
        // No home menu yet, because the policy screen is in its place.
        assertNull(main.findViewById(R.id.quiz_area));
        // No advertising is requested before the policy is accepted.
        assertTrue(ShadowLog.getLogsForTag("AdvertisingController").isEmpty());

        main.findViewById(R.id.lbl_link).performClick();
        // The policy link fires a view intent, which Robolectric records instead of starting.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());

        main.findViewById(R.id.btn_accept_condition_and_terms).performClick();
        // Runs what the click posted to the main looper; after that the welcome toast and the home
        // menu are in place.
        AppDriver.advance(0);
        assertEquals(main.getString(R.string.welcome), ShadowToast.getTextOfLatestToast());
        assertNotNull(main.findViewById(R.id.quiz_area));

        // A later start skips the policy, because the acceptance was stored.
        assertNotNull(AppDriver.start().findViewById(R.id.quiz_area));
    }

    @Test
    public void homeMenuOpensEachAreaTheStoreAndEveryFourthTimeTheReview() {
        MainActivity main = AppDriver.home();

        assertTrue(AppDriver.open(main, R.id.quiz_area) instanceof QuizActivity);
        assertTrue(AppDriver.open(main, R.id.manual_area) instanceof TheoryActivity);
        assertTrue(AppDriver.open(main, R.id.error_area) instanceof ErrorActivity);
        assertTrue(AppDriver.open(main, R.id.user_area) instanceof UserActivity);

        main.findViewById(R.id.item).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link ends with id= followed by the app's package name.
        assertTrue(store.getDataString().endsWith("id=" + main.getPackageName()));

        // The home menu was shown once above; the fourth showing opens the review screen.
        AppDriver.start();
        AppDriver.start();
        MainActivity fourth = AppDriver.start();
        Intent review = shadowOf(fourth).getNextStartedActivity();
        assertEquals(AppReviewFragment.class.getName(), review.getStringExtra("FRAGMENT_NAME"));
        // The fifth showing opens nothing, so the review screen comes on the fourth showing only.
        assertNull(shadowOf(AppDriver.start()).getNextStartedActivity());
    }
}
