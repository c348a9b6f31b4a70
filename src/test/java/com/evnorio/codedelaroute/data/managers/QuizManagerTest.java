package com.evnorio.codedelaroute.data.managers;

import android.app.Application;

import com.evnorio.codedelaroute.data.QuizStore;
import com.evnorio.codedelaroute.data.models.Ask;
import com.evnorio.codedelaroute.data.models.QuizDone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.evnorio.codedelaroute.data.QuizStore.EMPTY;
import static com.evnorio.codedelaroute.data.QuizStore.RIGHT;
import static com.evnorio.codedelaroute.data.QuizStore.WRONG;
import static org.junit.Assert.assertEquals;

// The data layer needs no app start: a plain Application hosts it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuizManagerTest {

    @Before
    public void setUp() {
        QuizStore.open();
        long now = System.currentTimeMillis();
        // Older sheet: asks 31 to 42 (category 2), 31 wrong and 32 unanswered.
        QuizStore.save(QuizStore.asks(QuizStore.range(31, 42)), now - 7200000, now - 7000000, false, WRONG, EMPTY);
        // Newer sheet: 31 right, 33 and 34 wrong, and 43 (category 3) wrong.
        QuizStore.save(QuizStore.asks(31, 33, 34, 43), now - 3600000, now - 3500000, false, RIGHT, WRONG, WRONG, WRONG);
    }

    @After
    public void tearDown() {
        QuizStore.close();
    }

    private static List<Integer> ids(List<Ask> asks) {
        List<Integer> ids = new ArrayList<>();
        for (Ask ask : asks) {
            ids.add(ask.getId());
        }
        return ids;
    }

    @Test
    public void errorCountsAndExtractions() {
        assertEquals(Long.valueOf(4), QuizManager.obCountQuizError().blockingFirst());
        assertEquals(Long.valueOf(3), QuizManager.obCountQuizErrorToSingleArgument(2).blockingFirst());
        assertEquals(Long.valueOf(1), QuizManager.obCountQuizErrorToSingleArgument(3).blockingFirst());

        assertEquals(new HashSet<>(Arrays.asList(33, 34)), new HashSet<>(ids(QuizManager.obExtractionQuizErrorToSingleArgument(2, 2).blockingFirst())));
        assertEquals(Arrays.asList(33, 34, 43), ids(QuizManager.obExtractionQuizErrorRandom(3).blockingFirst()));

        assertEquals(4, SheetManager.obGenerateSheetForError(10, null).blockingFirst().size());
        // 4 over categories 2 and 3: 2 each; category 3 has one error, so one more comes from 2.
        List<Ask> chosen = SheetManager.obGenerateSheetForError(4, Arrays.asList(2, 3)).blockingFirst();
        assertEquals(4, chosen.size());
        int fromCategory2 = 0;
        for (Ask ask : chosen) {
            fromCategory2 += ask.getIdMinisterialCategories() == 2 ? 1 : 0;
        }
        assertEquals(3, fromCategory2);
    }

    @Test
    public void firstAttemptMetDecides() {
        // Sheets are walked newest first: 31, wrong before and right in the newer sheet, is no
        // error; 33, right before and wrong in the newer sheet, is one.
        List<Integer> errors = new ArrayList<>();
        for (QuizDone quizDone : QuizManager.obCountQuizErrorHeld().blockingFirst()) {
            errors.add(quizDone.getAsk().getId());
        }
        assertEquals(Arrays.asList(33, 34, 43, 32), errors);
    }
}
