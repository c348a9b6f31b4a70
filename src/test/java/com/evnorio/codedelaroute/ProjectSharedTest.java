/*
 * Checks that ProjectShared settings survive a restart. The instance loaded at application start
 * must show first-run defaults; the test then changes each field and calls save(), and
 * ProjectShared.init rebuilds the singleton from the stored preferences, after which every value
 * must come back. save() has to come before init, because init replaces the instance the test
 * wrote to.
 */
package com.evnorio.codedelaroute;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProjectSharedTest {

    @Test
    public void savedSettingsAreThereAfterARestart() {
        // The same application whose preferences ProjectShared writes to; passing it to init makes
        // init read them back.
        Application app = RuntimeEnvironment.getApplication();
        // Loaded by ProjectApplication at start; nothing saved yet on a first start.
        ProjectShared shared = ProjectShared.getInstance();
        assertTrue(shared.firstLaunch);
        assertFalse(shared.acceptPrivacyPolicy);
        assertTrue(shared.showDialogSaveExercise);
        assertFalse(shared.removeSheetExercise);
        assertEquals(0, shared.valueReview);
        assertEquals("", shared.textReview);

        // Each field gets a value different from its default, so a field that is not stored fails
        // the later checks. The accented text also checks that non-ASCII characters survive the
        // round trip.
        shared.firstLaunch = false;
        shared.acceptPrivacyPolicy = true;
        shared.valueReview = 4;
        shared.textReview = "Très clair";
        shared.confettiCounters = 2;
        shared.showDialogSaveExercise = false;
        shared.removeSheetExercise = true;
        shared.save();

        // The next start reads them back from the preferences.
        ProjectShared.init(app);
        ProjectShared restarted = ProjectShared.getInstance();
        // A new object, so the checks below read what was loaded rather than the fields set above.
        assertNotSame(shared, restarted);
        assertFalse(restarted.firstLaunch);
        assertTrue(restarted.acceptPrivacyPolicy);
        assertEquals(4, restarted.valueReview);
        assertEquals("Très clair", restarted.textReview);
        assertEquals(2, restarted.confettiCounters);
        assertFalse(restarted.showDialogSaveExercise);
        assertTrue(restarted.removeSheetExercise);
    }
}
