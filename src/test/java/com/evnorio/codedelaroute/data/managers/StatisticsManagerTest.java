/*
 * Checks the figures StatisticsManager derives from stored sheets against counts worked out by
 * hand, and checks that clearing the statistics wipes them. QuizStore builds the sheets from a
 * list of asks, two numbers and a flag, plus one result per ask, with WRONG or EMPTY for a miss.
 * The store is opened before each test and closed after it, so every test runs inside its own open
 * and close pair.
 */
package com.evnorio.codedelaroute.data.managers;

import android.app.Application;

import com.evnorio.codedelaroute.data.QuizStore;
import com.evnorio.codedelaroute.data.models.Ask;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.GenericStatistics;
import com.evnorio.codedelaroute.data.models.QuizDone;
import com.evnorio.codedelaroute.data.models.Sheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.realm.Realm;

import java.util.List;

import static com.evnorio.codedelaroute.data.QuizStore.EMPTY;
import static com.evnorio.codedelaroute.data.QuizStore.WRONG;
import static org.junit.Assert.assertEquals;

// The data layer needs no app start: a plain Application hosts it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsManagerTest {

    @Before
    public void setUp() {
        // Must come before any save or query in the test body; tearDown closes the store again.
        QuizStore.open();
    }

    @After
    public void tearDown() {
        QuizStore.close();
    }

    @Test
    public void generalStatisticsAllSheetsAndClear() {
        // A 40-question sheet (asks 1 and 31 to 69) with 3 wrong and 2 unanswered, started after
        // a 10-question sheet (asks 1 to 10) answered right.
        int[] ids = QuizStore.range(30, 69);
        // range(30, 69) begins with ask 30, and putting ask 1 in its place makes the two sheets
        // share one question.
        ids[0] = 1;
        QuizStore.save(QuizStore.asks(ids), 2000, 3000, false, WRONG, WRONG, WRONG, EMPTY, EMPTY);
        QuizStore.save(QuizStore.asks(QuizStore.range(1, 10)), 1000, 1500, true);

        GenericStatistics statistics = StatisticsManager.getGeneralStatistics();
        // Distinct questions: 40 plus 10, less the shared ask 1, gives 49.
        assertEquals(49, statistics.getTotalQuizHead());
        // 35 right in the first sheet, that is 40 less 3 wrong and 2 empty, plus all 10 in the
        // second.
        assertEquals(45, statistics.getNumberCorrectQuestion());
        // Unanswered questions count as errors here: 3 wrong plus 2 empty gives 5, and 5 errors
        // over 2 sheets gives the 2.5 average below.
        assertEquals(5, statistics.getNumberErrorQuestion());
        assertEquals(2, statistics.getNumberEmptyQuestion());
        assertEquals(2.5f, statistics.getNumberAverageErrorsQuiz(), 0f);
        // Two sheets are short of five, so the last-five average stays at zero.
        assertEquals(0f, statistics.getNumberAverageErrorsLast5Quiz(), 0f);

        List<Sheet> sheets = StatisticsManager.getAllStatistics();
        assertEquals(2, sheets.size());
        // The 10-question sheet was saved second but comes first, so the list follows the smaller
        // first number (1000 against 2000), not the save order.
        assertEquals(10, sheets.get(0).getNumberQuestion());
        assertEquals(40, sheets.get(1).getNumberQuestion());

        StatisticsManager.clearAllStatistics();
        Realm realm = Realm.getDefaultInstance();
        assertEquals(0, realm.where(Sheet.class).count());
        assertEquals(0, realm.where(QuizDone.class).count());
        // Clearing also leaves no question whose numberExtraction is above zero.
        assertEquals(0, realm.where(Ask.class).greaterThan("numberExtraction", 0).count());
        realm.close();
    }

    @Test
    public void lastFiveAverageNeedsFiveSheetsAndTruncates() {
        // Errors per sheet: 4, then 1, 1, 1, 1 and 3: the last five hold 7, and 7 / 5 gives 1.
        QuizStore.save(QuizStore.asks(1, 2, 3, 4), 0, 1, false, WRONG, WRONG, WRONG, WRONG);
        for (int i = 0; i < 3; i++) {
            // Three one-question sheets with one wrong answer each, on asks 5, 6 and 7.
            QuizStore.save(QuizStore.asks(5 + i), 0, 1, false, WRONG);
        }
        // Four sheets: no last-five average yet.
        assertEquals(0f, StatisticsManager.getGeneralStatistics().getNumberAverageErrorsLast5Quiz(), 0f);
        QuizStore.save(QuizStore.asks(8), 0, 1, false, WRONG);
        QuizStore.save(QuizStore.asks(9, 10, 11), 0, 1, false, WRONG, WRONG, WRONG);

        GenericStatistics statistics = StatisticsManager.getGeneralStatistics();
        assertEquals(1f, statistics.getNumberAverageErrorsLast5Quiz(), 0f);
        // All six sheets give 4 + 1 + 1 + 1 + 1 + 3 = 11 errors over 6, which is not truncated.
        assertEquals(11f / 6, statistics.getNumberAverageErrorsQuiz(), 0.0001f);
    }
}
