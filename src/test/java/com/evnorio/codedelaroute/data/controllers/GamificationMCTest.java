/*
 * Checks that badge computation over stored sheets reports each newly earned badge once, in a
 * fixed order, and that isAvailable reflects what was earned. Each test opens a fresh QuizStore,
 * initialises and clears GamificationMC, saves sheets with chosen times and answer states, then
 * calls rxCalculateUserProgres, whose result lists only badges not reported before. The gates
 * covered are: the share of the 69 asks extracted, passed sheets, errors, sheets on consecutive
 * days, distinct argument ids, and five passed sheets on the same day.
 */
package com.evnorio.codedelaroute.data.controllers;

import android.app.Application;

import com.evnorio.codedelaroute.data.QuizStore;
import com.evnorio.codedelaroute.data.managers.SheetManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.evnorio.codedelaroute.data.QuizStore.WRONG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// The data layer needs no app start: a plain Application hosts it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GamificationMCTest {

    private static final long DAY = 86400000L;
    /**
     * Reached through getInstance; cleared in both setUp and tearDown, so badges earned in one
     * test cannot hide the same badges in the next.
     */
    private GamificationMC gamification;

    @Before
    public void setUp() {
        // The store is opened before the controller is initialised, so init and the later
        // calculations read the store this test fills.
        QuizStore.open();
        GamificationMC.init(RuntimeEnvironment.getApplication());
        gamification = GamificationMC.getInstance();
        // clear drops badges already earned; without it, a badge earned earlier would be missing
        // from this test's first result.
        gamification.clear();
    }

    @After
    public void tearDown() {
        gamification.clear();
        QuizStore.close();
    }

    private List<String> calculate() {
        // blockingGet waits for the single result. Copying it into an ArrayList lets assertEquals
        // check both content and order against Arrays.asList or an empty list.
        return new ArrayList<>(gamification.rxCalculateUserProgres().blockingGet());
    }

    @Test
    public void earnsBadgesFromStoredSheets() {
        long now = System.currentTimeMillis();
        // A generated 40-ask sheet, saved as passed, with start and end both now.
        QuizStore.save(SheetManager.obGenerateSheet(40, null).blockingFirst(), now, now, true);

        // 40 of the 69 asks extracted: over 10% and 50%, not all. One passed sheet, no error.
        assertEquals(Arrays.asList(GamificationMC.P1, GamificationMC.P2, GamificationMC.P4, GamificationMC.P3, GamificationMC.P5), calculate());
        // 40 of 69 is short of all asks, so P6 is missing. One sheet on one day is not enough for
        // B1, and one passed sheet is not enough for B4.
        assertFalse(gamification.isAvailable(GamificationMC.P6));
        assertFalse(gamification.isAvailable(GamificationMC.B1));
        assertFalse(gamification.isAvailable(GamificationMC.B4));
        // A badge already earned is not reported again.
        assertEquals(Collections.emptyList(), calculate());
    }

    @Test
    public void extractedSharesAndPassedSheetsGateProgress() {
        // Thresholds over 69 asks: P2 at 6 extracted, P4 at 34, P6 at 69.
        QuizStore.save(QuizStore.asks(QuizStore.range(1, 5)), 0, 1, false);
        // Five extracted asks earn only P1; P2 waits for the sixth.
        assertEquals(Collections.singletonList(GamificationMC.P1), calculate());
        QuizStore.save(QuizStore.asks(6), 0, 1, false);
        assertEquals(Collections.singletonList(GamificationMC.P2), calculate());
        // Asks 7 to 33 bring the count to 33, one short of P4, so nothing new is reported.
        QuizStore.save(QuizStore.asks(QuizStore.range(7, 33)), 0, 1, false);
        assertEquals(Collections.emptyList(), calculate());
        QuizStore.save(QuizStore.asks(34), 0, 1, false);
        assertEquals(Collections.singletonList(GamificationMC.P4), calculate());
        // A passed sheet with an error gives P3 but not P5.
        QuizStore.save(QuizStore.asks(QuizStore.range(35, 69)), 0, 1, true, WRONG);
        // The last 35 asks complete all 69, giving P6, which is listed before P3.
        assertEquals(Arrays.asList(GamificationMC.P6, GamificationMC.P3), calculate());
        assertFalse(gamification.isAvailable(GamificationMC.P5));
    }

    @Test
    public void b1NeedsASheetEndedOnEachOfTheLastSevenDays() {
        long now = System.currentTimeMillis();
        // Six sheets, each ending an hour before now on day 0 to 5 back: six consecutive days, one
        // short of B1.
        for (int i = 0; i < 6; i++) {
            QuizStore.save(QuizStore.asks(1 + i), 0, now - i * DAY - 3600000, false);
        }
        assertFalse(calculate().contains(GamificationMC.B1));
        // A sheet on the seventh day back completes the run.
        QuizStore.save(QuizStore.asks(7), 0, now - 6 * DAY - 3600000, false);
        assertTrue(calculate().contains(GamificationMC.B1));
        assertTrue(gamification.isAvailable(GamificationMC.B1));
    }

    @Test
    public void b3CountsDistinctArgumentsAndB4FivePassedSheetsToday() {
        // The duplicate 4 counts once, so only four distinct ids are recorded.
        for (int id : new int[]{1, 2, 3, 4, 4}) {
            gamification.setB3(id);
        }
        assertFalse(gamification.isAvailable(GamificationMC.B3));
        // The fifth distinct id reaches the B3 threshold.
        gamification.setB3(5);
        assertTrue(gamification.isAvailable(GamificationMC.B3));

        // A minute ahead stays within today's window whatever the hour.
        long soon = System.currentTimeMillis() + 60000;
        // Four passed sheets today; the failed one saved next does not count toward B4.
        for (int i = 0; i < 4; i++) {
            QuizStore.save(QuizStore.asks(1 + i), soon, soon, true);
        }
        QuizStore.save(QuizStore.asks(5), soon, soon, false);
        assertFalse(gamification.getB4());
        // The fifth passed sheet of the day makes getB4 true.
        QuizStore.save(QuizStore.asks(6), soon, soon, true);
        assertTrue(gamification.getB4());
        assertTrue(gamification.isAvailable(GamificationMC.B4));
    }
}
