/*
 * Tests how SheetManager and QuizManager pick asks for a sheet, and how a finished sheet is scored
 * and stored. Picks are checked by counting distinct ids and asks per ministerial category,
 * against the bundled sizes: 30, 12, 10, 9 and 8 asks for categories 1 to 5, which is 69 in all. A
 * finished sheet goes through completeSheet and createSheet and is read back from the default
 * Realm. Removal is asynchronous, so QuizStore.idle must run before the result is checked.
 */
package com.evnorio.codedelaroute.data.managers;

import android.app.Application;

import com.evnorio.codedelaroute.data.QuizStore;
import com.evnorio.codedelaroute.data.models.Ask;
import com.evnorio.codedelaroute.data.models.QuizDone;
import com.evnorio.codedelaroute.data.models.Sheet;
import com.evnorio.codedelaroute.data.models.SupportModel.RealmBoolean;
import com.evnorio.codedelaroute.utils.QuizEvaluation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.realm.Realm;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.evnorio.codedelaroute.data.QuizStore.EMPTY;
import static com.evnorio.codedelaroute.data.QuizStore.RIGHT;
import static com.evnorio.codedelaroute.data.QuizStore.WRONG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

// The data layer needs no app start: a plain Application hosts it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SheetManagerTest {

    @Before
    public void setUp() {
        QuizStore.open();
    }

    @After
    public void tearDown() {
        QuizStore.close();
    }

    /**
     * merge starts each category at 1 and adds 1 for each further ask.
     */
    private static Map<Integer, Integer> perCategory(List<Ask> asks) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (Ask ask : asks) {
            counts.merge(ask.getIdMinisterialCategories(), 1, Integer::sum);
        }
        return counts;
    }

    /**
     * A set smaller than the list it came from reveals a duplicate ask.
     */
    private static Set<Integer> ids(List<Ask> asks) {
        Set<Integer> ids = new HashSet<>();
        for (Ask ask : asks) {
            ids.add(ask.getId());
        }
        return ids;
    }

    @Test
    public void generatesFullSheetFromAllCategories() {
        // A null category list means all five categories.
        List<Ask> sheet = SheetManager.obGenerateSheet(40, null).blockingFirst();

        assertEquals(40, sheet.size());
        // 40 distinct ids: no ask is picked twice.
        assertEquals(40, ids(sheet).size());
        // 40 over the 5 bundled categories: 8 each, category 1 (30 asks) through the random path.
        Map<Integer, Integer> expected = new HashMap<>();
        for (int c = 1; c <= 5; c++) {
            expected.put(c, 8);
        }
        assertEquals(expected, perCategory(sheet));

        // 42 over 5: the remainder of 2 is asked too.
        assertEquals(42, ids(SheetManager.obGenerateSheet(42, null).blockingFirst()).size());
    }

    @Test
    public void chosenCategoriesSplitQuotientRemainderAndShortfall() {
        // 40 over 3: 13 each plus 1 for the last. Category 2 has 12 and 3 has 10, so their
        // shortfall of 4 is asked from category 1 (30 asks), and the remainder comes from 3.
        List<Ask> sheet = SheetManager.obGenerateSheet(40, Arrays.asList(1, 2, 3)).blockingFirst();

        assertEquals(40, sheet.size());
        Map<Integer, Integer> expected = new HashMap<>();
        expected.put(1, 17);
        expected.put(2, 12);
        expected.put(3, 11);
        assertEquals(expected, perCategory(sheet));
    }

    @Test
    public void leastExtractedAsksComeFirst() {
        // Asks 1 to 20 of category 1 were extracted once; 21 to 30 never.
        QuizStore.save(QuizStore.asks(QuizStore.range(1, 20)), 1, 2, false);

        // For 15 asks from category 1, the 10 never extracted come first, and the other 5 come
        // from asks 1 to 20.
        List<Ask> asks = SheetManager.generateSheet(true, 1, 15);
        assertEquals(15, asks.size());
        assertTrue(ids(asks).containsAll(ids(QuizStore.asks(QuizStore.range(21, 30)))));
        // No duplicates among the 15.
        assertEquals(15, ids(asks).size());

        // Category 5 has only 8 asks: fewer come back than asked.
        assertEquals(8, SheetManager.generateSheet(true, 5, 20).size());
    }

    @Test
    public void quizManagerSequentialAndRandomPaths() {
        // Five distinct asks, all from category 2.
        List<Ask> sequential = QuizManager.obGetSequentialQuiz(2, 5).blockingFirst();
        assertEquals(5, ids(sequential).size());
        assertEquals(Integer.valueOf(5), perCategory(sequential).get(2));
        // Asking 20 from category 2 returns its 12 asks.
        assertEquals(12, QuizManager.obGetSequentialQuiz(2, 20).blockingFirst().size());

        // The old random path stops at the 9 asks of category 4.
        List<Ask> old = QuizManager.obGetRandomListQuizOld(true, 4, 20).blockingFirst();
        assertEquals(9, ids(old).size());
        List<Ask> random = QuizManager.obGetRandomListQuiz(true, 1, 8).blockingFirst();
        assertEquals(8, ids(random).size());
        assertEquals(Integer.valueOf(8), perCategory(random).get(1));
    }

    @Test
    public void savesFinishedSheet() {
        List<Ask> asks = QuizStore.asks(QuizStore.range(31, 42));
        // 9 right, 2 wrong, 1 without answer.
        int[] how = {RIGHT, WRONG, RIGHT, RIGHT, EMPTY, RIGHT, RIGHT, WRONG, RIGHT, RIGHT, RIGHT, RIGHT};
        for (int i = 0; i < asks.size(); i++) {
            QuizStore.answer(asks.get(i), how[i]);
        }
        Sheet sheet = new Sheet();
        sheet.setNumberQuestion(asks.size());
        sheet.setTempListAsks(asks);
        // The quizzes are built from the asks after their answers were set.
        sheet.setTempQuizzesHeld(QuizDoneManager.createListQuizHeld(sheet.getTempListAsks()));
        QuizEvaluation evaluation = new QuizEvaluation(sheet.getTempQuizzesHeld());
        // completeSheet fills the counts and the executed flag from the evaluation.
        sheet = SheetManager.completeSheet(sheet, evaluation);
        SheetManager.createSheet(sheet);
        SheetManager.createSheet(sheet);

        Realm realm = Realm.getDefaultInstance();
        Sheet stored = realm.where(Sheet.class).equalTo("id", 1).findFirst();
        assertEquals(9, stored.getNumberCorrectQuestion());
        // The 3 errors are the 2 wrong answers plus the unanswered ask, which is also counted on
        // its own as empty.
        assertEquals(3, stored.getNumberErrorQuestion());
        assertEquals(1, stored.getNumberEmptyQuestion());
        assertEquals(5, stored.getMaxNumberError());
        assertTrue(stored.isExecuted());
        assertEquals(12, stored.getQuizzesHeld().size());
        // Index 1 is ask 32, answered WRONG, so it is not passed.
        assertEquals(32, stored.getQuizzesHeld().get(1).getAsk().getId());
        assertEquals(false, stored.getQuizzesHeld().get(1).isPassed());
        // The second save got new ids for the sheet, its quizzes and their answer flags.
        assertEquals(2, realm.where(Sheet.class).count());
        // Each save stores 12 quizzes, so ids reach 24.
        assertEquals(24, realm.where(QuizDone.class).max("id").intValue());
        long answers = 0;
        for (Ask ask : asks) {
            answers += ask.getAnswers().size();
        }
        // One answer flag per answer of each ask, for each of the two saves.
        assertEquals(2 * answers, realm.where(RealmBoolean.class).count());
        // Ask 31 was counted once per save, while ask 43 was in neither sheet.
        assertEquals(2, realm.where(Ask.class).equalTo("id", 31).findFirst().getNumberExtraction());
        assertEquals(0, realm.where(Ask.class).equalTo("id", 43).findFirst().getNumberExtraction());

        // The removal runs asynchronously; idling lets it finish before the checks, after which
        // only the second copy remains.
        SheetManager.removeSheetAsync(1);
        QuizStore.idle();
        assertNull(realm.where(Sheet.class).equalTo("id", 1).findFirst());
        assertEquals(1, realm.where(Sheet.class).count());
        realm.close();
    }
}
