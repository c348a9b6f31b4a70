/*
 * Robolectric tests of QuizEvaluation on answers built through QuizStore, which is opened before
 * each test and closed after. Four asks are answered as right, right with one right answer then
 * unchecked, wrong, and empty. QuizDoneManager.createListQuizHeld turns them into QuizDone
 * results. QuizEvaluation counts corrects, errors and empties, and maps each answer id to its
 * result.
 */
package com.evnorio.codedelaroute.utils;

import android.app.Application;

import com.evnorio.codedelaroute.data.QuizStore;
import com.evnorio.codedelaroute.data.managers.QuizDoneManager;
import com.evnorio.codedelaroute.data.models.Ask;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.QuizAnswer;
import com.evnorio.codedelaroute.data.models.QuizDone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// The data layer needs no app start: a plain Application hosts it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuizEvaluationTest {

    @Before
    public void setUp() {
        // Opened per test and paired with close in tearDown, so no store state carries from one
        // test to the next.
        QuizStore.open();
    }

    @After
    public void tearDown() {
        QuizStore.close();
    }

    @Test
    public void countsAndAnswerResults() {
        // Ask 11 has two right answers (111, 112) and a wrong one (113); asks 1 to 3 have one
        // right answer each.
        List<Ask> asks = QuizStore.asks(11, 1, 2, 3);
        QuizStore.answer(asks.get(0), QuizStore.RIGHT);
        // Index 1 is answer 112, so ask 11 ends with only 111 checked.
        asks.get(0).getTempListAnswers().get(1).setChecked(false);
        QuizStore.answer(asks.get(1), QuizStore.RIGHT);
        QuizStore.answer(asks.get(2), QuizStore.WRONG);
        QuizStore.answer(asks.get(3), QuizStore.EMPTY);

        List<QuizDone> held = QuizDoneManager.createListQuizHeld(asks);
        // Only one of two right answers checked is not a pass.
        assertFalse(held.get(0).isPassed());
        assertTrue(held.get(1).isPassed());
        assertTrue(held.get(0).getAnswerIsChecked().get(0).isaBoolean());
        assertFalse(held.get(0).getAnswerIsChecked().get(1).isaBoolean());

        QuizEvaluation evaluation = new QuizEvaluation(held);
        // Only ask 1 counts as correct; ask 11 fails because 112 is unchecked.
        assertEquals(1, evaluation.getCorrects());
        // The unanswered ask is an error too, and the only empty one.
        assertEquals(3, evaluation.getErrors());
        assertEquals(1, evaluation.getNone());

        // Keyed by answer id: 111 to 113 belong to ask 11, 21 to ask 2, and 31 to ask 3.
        HashMap<Integer, QuizAnswer> results = evaluation.getQuizAnswerFrHashMap();
        assertEquals(QuizAnswer.ANSWER_CORRECT, results.get(111).getResultAnswer());
        assertEquals(QuizAnswer.ANSWER_CORRECT_NOT_SELECTED, results.get(112).getResultAnswer());
        assertEquals(QuizAnswer.ANSWER_NONE, results.get(113).getResultAnswer());
        // 113 is the last answer of ask 11, and 112 is not.
        assertTrue(results.get(113).isLastAnswer());
        assertFalse(results.get(112).isLastAnswer());
        assertEquals(QuizAnswer.ANSWER_NOT_CORRECT, results.get(21).getResultAnswer());
        // Ask 3 was left empty, so its right answer 31 shows as correct but not selected.
        assertEquals(QuizAnswer.ANSWER_CORRECT_NOT_SELECTED, results.get(31).getResultAnswer());
    }
}
