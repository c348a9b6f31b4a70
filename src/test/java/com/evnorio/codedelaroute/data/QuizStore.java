/*
 * Gives data tests a Realm filled as the splash fills it, plus helpers to build answered quizzes.
 * open() deletes any earlier Realm, makes the Rx io and main-thread schedulers run on the calling
 * thread, runs RealmConfigurationController.init and idles the main looper until the success
 * callback has run. close() deletes the Realm again and restores the Rx defaults, so the two
 * bracket a test. asks(), answer() and save() fetch questions, mark answers and store a sheet
 * through the app's own managers.
 */
package com.evnorio.codedelaroute.data;

import android.os.Looper;

import com.evnorio.codedelaroute.data.controllers.realm_controller.RealmConfigurationController;
import com.evnorio.codedelaroute.data.managers.QuizDoneManager;
import com.evnorio.codedelaroute.data.managers.SheetManager;
import com.evnorio.codedelaroute.data.models.Answer;
import com.evnorio.codedelaroute.data.models.Ask;
import com.evnorio.codedelaroute.data.models.Sheet;
import com.evnorio.codedelaroute.utils.QuizEvaluation;

import org.robolectric.RuntimeEnvironment;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: a fresh store filled with the bundled content as the splash opens it, and sheets
 * saved the way QuizSessionFragment saves them. Rx schedulers run on the calling thread.
 */
public class QuizStore {

    /**
     * Modes for answer(): they decide which answers of an ask get checked.
     */
    public static final int RIGHT = 0;
    public static final int WRONG = 1;
    public static final int EMPTY = 2;

    public static void open() {
        // Deleting first gives every test the same starting content, whatever an earlier test
        // wrote.
        drop();
        // Trampoline runs each task on the thread that schedules it, so the loading and its
        // callbacks do not wait on background threads.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // An array so that the anonymous class can set the flag.
        boolean[] loaded = {false};
        new RealmConfigurationController() {
            @Override
            public void successfull() {
                loaded[0] = true;
            }

            @Override
            public void fatalError() {
            }
        }.init(RuntimeEnvironment.getApplication());
        // Runs whatever the loading posted to the main looper before the flag is checked.
        idle();
        assertTrue(loaded[0]);
    }

    public static void close() {
        drop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static void drop() {
        // Without a default configuration nothing has been opened, so there is nothing to delete.
        if (Realm.getDefaultConfiguration() != null) {
            Realm.deleteRealm(Realm.getDefaultConfiguration());
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Detached asks whose ids are listed, in that order.
     */
    public static List<Ask> asks(int... ids) {
        // Each ask found is copied out of Realm, so the list stays usable after the realm is
        // closed below.
        Realm realm = Realm.getDefaultInstance();
        List<Ask> asks = new ArrayList<>();
        for (int id : ids) {
            asks.add(realm.copyFromRealm(realm.where(Ask.class).equalTo("id", id).findFirst()));
        }
        realm.close();
        return asks;
    }

    public static int[] range(int from, int to) {
        // Inclusive at both ends: range(3, 5) gives {3, 4, 5}, and range(7, 7) gives {7}.
        int[] ids = new int[to - from + 1];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = from + i;
        }
        return ids;
    }

    /**
     * RIGHT checks exactly the right answers, WRONG every wrong one, EMPTY none.
     */
    public static Ask answer(Ask ask, int how) {
        // The checks go on the temporary list, which is first filled from the ask's answers.
        ask.setTempListAnswersFrs(ask.getAnswers());
        for (Answer answer : ask.getTempListAnswers()) {
            // A correct answer is checked only for RIGHT; an incorrect answer is checked only for
            // WRONG; EMPTY leaves every answer unchecked.
            answer.setChecked(how == RIGHT ? answer.isCorrect() : how == WRONG && !answer.isCorrect());
        }
        return ask;
    }

    /**
     * Answers every ask with how[i] (RIGHT past the end of how) and stores the sheet as
     * QuizSessionFragment.saveSheet does.
     */
    public static Sheet save(List<Ask> asks, long startDate, long endDate, boolean passed, int... how) {
        for (int i = 0; i < asks.size(); i++) {
            // For example, save(asks, s, e, true, WRONG) answers the first ask wrong and every
            // other ask right.
            answer(asks.get(i), i < how.length ? how[i] : RIGHT);
        }
        Sheet sheet = new Sheet();
        sheet.setStartDate(startDate);
        sheet.setEndDate(endDate);
        sheet.setNumberQuestion(asks.size());
        sheet.setPassed(passed);
        sheet.setTempListAsks(asks);
        // Order matters. The held quizzes are built from the already answered asks and evaluated,
        // the sheet is completed from that evaluation, and only then is it stored.
        sheet.setTempQuizzesHeld(QuizDoneManager.createListQuizHeld(sheet.getTempListAsks()));
        sheet = SheetManager.completeSheet(sheet, new QuizEvaluation(sheet.getTempQuizzesHeld()));
        SheetManager.createSheet(sheet);
        return sheet;
    }
}
