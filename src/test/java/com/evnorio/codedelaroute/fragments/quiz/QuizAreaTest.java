/*
 * Drives the quiz area end to end: home to quiz master, exam and exercise sessions, the
 * evaluation, the errors area and category picking. Along the way it checks screens, dialogs,
 * stored sheets and badges. Sessions come from exam() and answers from finishSheet(), which
 * records in left every question it leaves empty, so later asserts can tell which questions are
 * wrong. The page on screen is found through the ViewPager's own position field, and its question
 * through its text in Realm, so question texts must be unique. Clock-driven behaviour such as the
 * timer and badge dialogs is reached by moving AppDriver's clock forward.
 */
package com.evnorio.codedelaroute.fragments.quiz;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorio.codedelaroute.AppDriver;
import com.evnorio.codedelaroute.ProjectShared;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.GamificationActivity;
import com.evnorio.codedelaroute.activities.MainActivity;
import com.evnorio.codedelaroute.activities.QuizActivity;
import com.evnorio.codedelaroute.activities.QuizErrorActivity;
import com.evnorio.codedelaroute.activities.TheoryActivity;
import com.evnorio.codedelaroute.data.controllers.GamificationMC;
import com.evnorio.codedelaroute.data.managers.StatisticsManager;
import com.evnorio.codedelaroute.data.QuizStore;
import com.evnorio.codedelaroute.data.models.Answer;
import com.evnorio.codedelaroute.data.models.Ask;
import com.evnorio.codedelaroute.data.models.Category;
import com.evnorio.codedelaroute.data.models.ManualParagraph;
import com.evnorio.codedelaroute.data.managers.QuizManager;
import com.evnorio.codedelaroute.data.models.Sheet;
import com.evnorio.codedelaroute.fragments.manual.ManualParagraphFragment;
import com.evnorio.codedelaroute.fragments.user.GamificationFragment;
import com.evnorio.codedelaroute.views.SelectCategoryAdapter;
import com.evnorio.codedelaroute.views.pieChart.PieViewMod;
import com.github.jinatonic.confetti.ConfettiView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizAreaTest {

    /**
     * Colour of an answer tab while an answer on its question is checked.
     */
    private static final int ON = 0xFF4CAF50;
    /**
     * Colour of an answer tab with nothing checked.
     */
    private static final int OFF = 0xFF9E9E9E;

    /**
     * The home screen, opened again before each test after AppDriver.reset().
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppDriver.reset();
        main = AppDriver.home();
    }

    @Test
    public void quizMasterShowsProgressAndErrorsWithExerciseInfoAndBadgeMap() {
        QuizActivity master = AppDriver.open(main, R.id.quiz_area);

        // 69 is the number of questions in the store, and none has been done yet.
        assertEquals("0 sur 69 questions faites", text(master, R.id.stat));
        assertTrue(((ViewGroup) master.findViewById(R.id.container_pie_view)).getChildAt(0) instanceof PieViewMod);
        Activity errors = AppDriver.open(main, R.id.error_area);
        // No sheet has been done yet, so the errors area shows zero out of zero.
        assertEquals("0 erreurs sur 0", text(errors, R.id.stat_error));
        assertTrue(((ViewGroup) errors.findViewById(R.id.container_pie_view_error)).getChildAt(0) instanceof PieViewMod);

        master.findViewById(R.id.info_exercise).performClick();
        // The info button next to the exercise switch opens a dialog with the exercise
        // explanation.
        assertEquals(master.getString(R.string.info_active_exercise), message());

        // The badge map is an options-menu item that opens GamificationActivity hosting
        // GamificationFragment.
        assertNotNull(shadowOf(master).getOptionsMenu().findItem(R.id.action_gamification));
        shadowOf(master).clickMenuItem(R.id.action_gamification);
        Intent map = shadowOf(master).getNextStartedActivity();
        assertEquals(GamificationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(GamificationFragment.class.getName(), map.getStringExtra("FRAGMENT_NAME"));
    }

    @Test
    public void examSessionCountsDownChecksAnswersMovesForwardAndOpensTheory() {
        QuizActivity session = exam(false);
        ViewPager pager = session.findViewById(R.id.pager);
        TextView timer = session.findViewById(R.id.timer);
        // An exam holds 40 questions.
        assertEquals(40, pager.getAdapter().getCount());
        assertEquals("Question 1/40", text(session, R.id.current_question));

        // The reading budget first, then one second a tick; red from 5 down.
        for (int i = 0; i < 60 && timer.getText().toString().equals("20"); i++)
            AppDriver.advance(1);
        // At most sixty one-second ticks wait for the first step down from 20, so the timer now
        // shows the first second counted.
        assertEquals("19", timer.getText().toString());
        AppDriver.advance(13);
        // 19 less 13 leaves 6, still in white.
        assertEquals("6", timer.getText().toString());
        assertEquals(0xFFFFFFFF, timer.getCurrentTextColor());
        AppDriver.advance(1);
        // One more tick reaches 5, which turns red.
        assertEquals(session.getColor(R.color.red500), timer.getCurrentTextColor());

        // A tap checks the answer and colours its tab ON; a second tap unchecks it and greys the
        // tab OFF.
        answerRow(session, 0).performClick();
        assertTrue(((CheckBox) answerRow(session, 0).findViewById(R.id.cb_answer)).isChecked());
        assertEquals(ON, tab(session, 0));
        answerRow(session, 0).performClick();
        assertEquals(OFF, tab(session, 0));

        // The time out moves on; a drag back is refused.
        AppDriver.advance(6);
        // Six ticks run out the 5 remaining seconds, and the pager moves to the second question.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Question 2/40", text(session, R.id.current_question));
        // A down at x 100 then a move to x 400 is a drag to the right, back toward question 1, and
        // the pager refuses it by returning false.
        pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 400, 100, 0)));

        // The theory button: the question's paragraph, or the notice when it has none.
        boolean paragraph = false, none = false;
        // Goes through the pages from the second on, stopping once both a question with a
        // paragraph and one without have been tapped.
        for (int i = 1; i < 40 && !(paragraph && none); i++) {
            pager.setCurrentItem(i);
            AppDriver.advance(0);
            Ask ask = ask(session);
            session.findViewById(R.id.theory).performClick();
            AppDriver.advance(0);
            // A paragraph id of zero means the question has no paragraph.
            if (ask.getIdManualParagraphs() != 0) {
                paragraph = true;
                ManualParagraph manual = Realm.getDefaultInstance().where(ManualParagraph.class)
                        .equalTo("id", ask.getIdManualParagraphs()).findFirst();
                Activity theory = AppDriver.next(session);
                assertTrue(theory instanceof TheoryActivity);
                assertTrue(AppDriver.screen(theory).contains(manual.getTitle()));
            } else {
                none = true;
                assertNull(shadowOf(session).getNextStartedActivity());
                assertTrue(AppDriver.screen(session).contains(session.getString(R.string.blanck_content)));
            }
        }
        assertTrue(paragraph && none);

        // Finish asks first, but not on the last question.
        session.findViewById(R.id.container_finish).performClick();
        // 'No' on the finish dialog, shown when Finish is tapped before the last question, keeps
        // the session and starts nothing.
        button(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(session).getNextStartedActivity());
    }

    @Test
    public void backKeyInASessionAsksBeforeLeaving() {
        QuizActivity session = exam(false);
        // Back asks for confirmation.
        back(session);
        assertEquals(session.getString(R.string.quiz_session_quiz_not_finished), message());
        button(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(session.isFinishing());
        back(session);
        // This dialog is kept to check that the errors session later builds a dialog of its own.
        AlertDialog exit = dialog();
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(session.isFinishing());

        // Two wrong answers give the errors area questions to start a session with.
        QuizStore.save(QuizStore.asks(1, 2), 1, 2, false, QuizStore.WRONG, QuizStore.WRONG);
        Activity errorSession = AppDriver.open(AppDriver.open(main, R.id.error_area), R.id.error_all_sheet);
        back(errorSession);
        // The new session shows a new dialog with the same message.
        assertNotSame(exit, dialog());
        assertEquals(session.getString(R.string.quiz_session_quiz_not_finished), message());
    }

    @Test
    public void speakerReadsTheQuestionThenTheLetteredAnswersAndStops() {
        QuizActivity session = exam(false);
        Ask ask = ask(session);
        session.findViewById(R.id.tts).performClick();
        AppDriver.advance(0);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The question is spoken first.
        assertEquals(ask.getAskText(), tts.getSpokenTextList().get(0));
        // The answers are then spoken as one utterance: each one's letter A, B or C, then ".," and
        // its text, with nothing between answers.
        StringBuilder answers = new StringBuilder();
        for (int j = 0; j < ask.getAnswers().size(); j++)
            answers.append("ABC".charAt(j)).append(".,").append(ask.getAnswers().get(j).getAnswerText());
        assertEquals(answers.toString(), tts.getLastSpokenText());

        // A second tap stops the reading, so moving to the next page adds nothing to the spoken
        // list.
        session.findViewById(R.id.tts).performClick();
        int spoken = tts.getSpokenTextList().size();
        ((ViewPager) session.findViewById(R.id.pager)).setCurrentItem(1);
        AppDriver.advance(0);
        assertEquals(spoken, tts.getSpokenTextList().size());
    }

    @Test
    public void finishedSheetIsStoredAndEvaluatedWithItsNewBadge() {
        // All 40 questions answered rightly.
        Activity evaluation = finishSheet(exam(false), 40);
        assertTrue(evaluation instanceof QuizActivity);
        assertEquals(evaluation.getString(R.string.lbl_promoted), text(evaluation, R.id.result));
        assertEquals("40", text(evaluation, R.id.correct));
        assertEquals("0", text(evaluation, R.id.errate));
        AppDriver.advance(1);
        // After one tick the new badge's dialog shows the P1 label, and P3 is available.
        assertEquals(evaluation.getString(R.string.P1_label1), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
        assertTrue(GamificationMC.getInstance().isAvailable(GamificationMC.P3));

        // Each question with the answer given and the right one, and its paragraph.
        RecyclerView list = evaluation.findViewById(R.id.recycler_answer);
        // The first item's checkboxes are ticked exactly on the right answers, which are labelled
        // correct, while a fully right sheet leaves the other labels blank.
        View item = list.getChildAt(0);
        Ask ask = Realm.getDefaultInstance().where(Ask.class)
                .equalTo("askText", ((TextView) item.findViewById(R.id.ask_text)).getText().toString()).findFirst();
        ViewGroup answers = item.findViewById(R.id.cx_answers);
        for (int j = 0; j < ask.getAnswers().size(); j++) {
            View row = answers.getChildAt(j);
            assertEquals(ask.getAnswers().get(j).isCorrect(), ((CheckBox) row.findViewById(R.id.cb_answer)).isChecked());
            assertEquals(ask.getAnswers().get(j).isCorrect() ? evaluation.getString(R.string.lbl_correct) : "",
                    ((TextView) row.findViewById(R.id.lbl_result_answer)).getText().toString());
        }
        View theory = null;
        // Scrolls item by item, with one tick each so the row is bound, until a question's theory
        // button is visible.
        for (int i = 0; theory == null || theory.getVisibility() != View.VISIBLE; i++) {
            list.scrollToPosition(i);
            AppDriver.advance(1);
            theory = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.theory);
        }
        theory.performClick();
        // The theory button opens ManualParagraphFragment.
        assertEquals(ManualParagraphFragment.class.getName(), shadowOf(evaluation).getNextStartedActivity().getStringExtra("FRAGMENT_NAME"));

        // The statistics screen counts 40 questions and 40 correct answers.
        Activity statistics = AppDriver.open(AppDriver.open(main, R.id.user_area), R.id.statistics_button);
        assertEquals("40", text(statistics, R.id.number_total_quiz));
        assertEquals("40", text(statistics, R.id.number_total_answer_correct));
    }

    @Test
    public void exerciseSessionHasNoTimerFreeTabsRightAnswersAndMayDropItsSheet() {
        QuizActivity session = exam(true);
        ViewPager pager = session.findViewById(R.id.pager);
        // An exercise session has no timer.
        assertEquals(View.GONE, session.findViewById(R.id.timer).getVisibility());

        // Tabs can be tapped to jump forward, then back.
        tabView(session, 5).performClick();
        AppDriver.advance(1);
        assertEquals(5, pager.getCurrentItem());
        tabView(session, 2).performClick();
        AppDriver.advance(1);
        assertEquals(2, pager.getCurrentItem());

        session.findViewById(R.id.see_correct_response).performClick();
        AppDriver.advance(0);
        // After the right answers are revealed, the rows of right answers have a background and
        // the others have none.
        List<Answer> answers = ask(session).getAnswers();
        for (int j = 0; j < answers.size(); j++)
            assertEquals(answers.get(j).isCorrect(), ((View) answerRow(session, j).getParent()).getBackground() != null);

        // No answers are given and no evaluation is opened yet, because an exercise asks about
        // saving first.
        finishSheet(session, 0, false);
        assertEquals(session.getString(R.string.dialog_confirm_save_exercise), message());
        button(DialogInterface.BUTTON_NEGATIVE);
        // After 'No' the evaluation shows the redoing-errors result.
        Activity evaluation = AppDriver.next(session);
        assertEquals(evaluation.getString(R.string.redoing_errors), text(evaluation, R.id.result));
        // The sheet stays stored while the evaluation is open and is gone once it closes.
        assertEquals(1, Realm.getDefaultInstance().where(Sheet.class).count());
        AppDriver.close(evaluation);
        assertEquals(0, Realm.getDefaultInstance().where(Sheet.class).count());
    }

    @Test
    public void categorySelectionChecksTheMinimumThenStartsOnTheChosenCategories() {
        QuizActivity master = AppDriver.open(main, R.id.quiz_area);
        master.findViewById(R.id.cx_arguments).performClick();
        AppDriver.advance(1);
        // Signalisation alone holds too few questions to start, so a notice shows instead.
        tapCategory(master, "Signalisation");
        shadowOf(master).clickMenuItem(R.id.action_start);
        AppDriver.advance(0);
        assertTrue(AppDriver.screen(master).contains("Sélectionnez au moins 40 questions différentes"));
        assertNull(shadowOf(master).getNextStartedActivity());

        tapCategory(master, "Circulation");
        shadowOf(master).clickMenuItem(R.id.action_start);
        QuizActivity session = AppDriver.next(master);
        ViewPager pager = session.findViewById(R.id.pager);
        // With Circulation added, the session fills 40 questions.
        assertEquals(40, pager.getAdapter().getCount());
        for (int i = 0; i < 40; i++) {
            pager.setCurrentItem(i);
            AppDriver.advance(0);
            // Every question belongs to a category with an id up to 2, which the test takes to be
            // the two chosen ones.
            assertTrue(ask(session).getIdMinisterialCategories() <= 2);
        }
    }

    @Test
    public void categoryRowRefilledBeforeItsCountArrivesKeepsItsNewCategorysCount() {
        QuizActivity master = AppDriver.open(main, R.id.quiz_area);
        master.findViewById(R.id.cx_arguments).performClick();
        AppDriver.advance(1);
        // Count queries that answer late, each row's earlier one last.
        List<Runnable> queries = new ArrayList<>();
        // From here on, work given to the newThread scheduler is queued in queries and not run.
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.from(queries::add));
        RecyclerView list = master.findViewById(R.id.recycler_view);
        SelectCategoryAdapter adapter = (SelectCategoryAdapter) list.getAdapter();
        List<Category> categories = new ArrayList<>(adapter.getData());
        // First fill in the same order: each bound row queues a count query.
        adapter.replaceItems(new ArrayList<>(categories));
        AppDriver.advance(0);
        Collections.reverse(categories);
        // Second fill in reverse order: rows are rebound to other categories and queue newer
        // queries.
        adapter.replaceItems(categories);
        AppDriver.advance(0);
        // Running the queries from last to first makes each row's newer query finish before its
        // older one.
        for (int i = queries.size() - 1; i >= 0; i--)
            queries.get(i).run();
        AppDriver.advance(0);
        // Row 0 must show the count of the category it now holds, categories.get(0) after the
        // reverse, and not the stale count of the earlier query.
        assertEquals("0 " + master.getString(R.string.quiz_doing_on) + " " + QuizManager.getCountFromCategory(categories.get(0).getId()).blockingFirst()
                + " " + master.getString(R.string.completed), ((TextView) list.getChildAt(0).findViewById(R.id.stat)).getText().toString());
    }

    @Test
    public void errorsAreaStartsASessionOfTheWrongQuestionsOrShowsItsNotice() {
        Activity errors = AppDriver.open(main, R.id.error_area);
        errors.findViewById(R.id.error_all_sheet).performClick();
        AppDriver.advance(0);
        // With no corrected sheet the errors area shows a notice and starts nothing.
        assertTrue(AppDriver.screen(errors).contains(errors.getString(R.string.not_quiz_corrected)));
        assertNull(shadowOf(errors).getNextStartedActivity());

        // 33 right answers out of 40 leave 7 questions empty, and these count as errors.
        AppDriver.close(finishSheet(exam(false), 33));
        errors = AppDriver.open(main, R.id.error_area);
        assertEquals("7 erreurs sur 40", text(errors, R.id.stat_error));
        Activity session = AppDriver.open(errors, R.id.error_all_sheet);
        assertTrue(session instanceof QuizErrorActivity);
        ViewPager pager = session.findViewById(R.id.pager);
        // The errors session holds just those 7 questions, each of them one that finishSheet left
        // empty.
        assertEquals(7, pager.getAdapter().getCount());
        for (int i = 0; i < 7; i++) {
            pager.setCurrentItem(i);
            AppDriver.advance(0);
            assertTrue(left.contains(ask(session).getAskText()));
        }

        // By category: the wrong questions of the chosen one.
        Ask wrong = Realm.getDefaultInstance().where(Ask.class).equalTo("askText", left.get(0)).findFirst();
        // The category of one of the wrong questions.
        Category category = Realm.getDefaultInstance().where(Category.class).equalTo("id", wrong.getIdMinisterialCategories()).findFirst();
        errors.findViewById(R.id.error_topic_sheet).performClick();
        AppDriver.advance(1);
        tapCategory(errors, category.getName());
        shadowOf(errors).clickMenuItem(R.id.action_start);
        session = AppDriver.next(errors);
        pager = session.findViewById(R.id.pager);
        // Every question in the category session is wrong and belongs to that category.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            AppDriver.advance(0);
            assertTrue(left.contains(ask(session).getAskText()));
            assertEquals(category.getId(), ask(session).getIdMinisterialCategories());
        }
    }

    @Test
    public void allDoneDrawsTheFullPieAndRainsConfettiOnThreeVisitsWithOneToast() {
        // Frames wait for the clock, or the endless rain would keep the looper busy for ever.
        ShadowChoreographer.setPaused(true);
        Realm realm = Realm.getDefaultInstance();
        // Marks every question as drawn, so all 69 count as done.
        realm.executeTransaction(r -> {
            for (Ask ask : r.where(Ask.class).findAll())
                ask.setNumberExtraction(1);
        });
        int toasts = ShadowToast.shownToastCount();
        // Four visits to the quiz master.
        for (int visit = 1; visit <= 4; visit++) {
            QuizActivity master = AppDriver.open(main, R.id.quiz_area);
            AppDriver.advance(1);
            assertEquals("69 sur 69 questions faites", text(master, R.id.stat));
            // The pie is full.
            assertEquals(1f, ((PieViewMod) ((ViewGroup) master.findViewById(R.id.container_pie_view)).getChildAt(0)).getPercentage(), 0);
            boolean confetti = false;
            ViewGroup container = master.findViewById(R.id.fragment_container);
            for (int i = 0; i < container.getChildCount(); i++)
                confetti |= container.getChildAt(i) instanceof ConfettiView;
            // Confetti appears on the first three visits only.
            assertEquals(visit <= 3, confetti);
            // Over all four visits the toast count rises by one in total.
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
        }
        assertEquals(main.getString(R.string.all_quiz_completed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passedUpToTheErrorLimitAndStoredSo() {
        // 35 right answers are 5 errors, still a pass.
        Activity evaluation = finishSheet(exam(false), 35);
        assertEquals(evaluation.getString(R.string.lbl_promoted), text(evaluation, R.id.result));
        assertEquals("5", text(evaluation, R.id.errate));
        AppDriver.close(evaluation);

        // 34 right answers are 6 errors, a fail, and the home toast image shows.
        evaluation = finishSheet(exam(false), 34);
        assertEquals(evaluation.getString(R.string.lbl_failed), text(evaluation, R.id.result));
        assertEquals("6", text(evaluation, R.id.errate));
        assertEquals(View.VISIBLE, evaluation.findViewById(R.id.homebutton_img_toast).getVisibility());
        // Both sheets are stored, each with its outcome.
        assertEquals(1, Realm.getDefaultInstance().where(Sheet.class).equalTo("passed", true).count());
        assertEquals(1, Realm.getDefaultInstance().where(Sheet.class).equalTo("passed", false).count());
    }

    @Test
    public void failedSheetEarnsNoPassBadgeAndShowsTheMissedRightAnswers() {
        // No right answers at all.
        Activity evaluation = finishSheet(exam(false), 0);
        AppDriver.advance(1);
        assertEquals(evaluation.getString(R.string.lbl_failed), text(evaluation, R.id.result));
        // P1 is earned but P3 is not.
        assertTrue(GamificationMC.getInstance().isAvailable(GamificationMC.P1));
        assertFalse(GamificationMC.getInstance().isAvailable(GamificationMC.P3));
        View item = ((RecyclerView) evaluation.findViewById(R.id.recycler_answer)).getChildAt(0);
        Ask ask = Realm.getDefaultInstance().where(Ask.class)
                .equalTo("askText", ((TextView) item.findViewById(R.id.ask_text)).getText().toString()).findFirst();
        ViewGroup answers = item.findViewById(R.id.cx_answers);
        // Right answers left unticked get the not-selected label, and wrong ones get none.
        for (int j = 0; j < ask.getAnswers().size(); j++)
            assertEquals(ask.getAnswers().get(j).isCorrect() ? evaluation.getString(R.string.quiz_answer_correct_not_selected) : "",
                    ((TextView) answers.getChildAt(j).findViewById(R.id.lbl_result_answer)).getText().toString());
    }

    @Test
    public void finishAsksUnlessOnTheLastQuestionOrTheTimeRanOut() {
        QuizActivity session = exam(false);
        // Finish on the first question asks first, and 'Yes' opens the evaluation.
        session.findViewById(R.id.img_finish).performClick();
        assertEquals(session.getString(R.string.not_complete_quiz), message());
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppDriver.next(session) instanceof QuizActivity);

        session = exam(false);
        ((ViewPager) session.findViewById(R.id.pager)).setCurrentItem(39);
        // Sixty seconds on the last question run out its time, and the evaluation opens with no
        // dialog.
        AppDriver.advance(60);
        assertTrue(AppDriver.next(session) instanceof QuizActivity);
        // Both sheets are stored.
        assertEquals(2, Realm.getDefaultInstance().where(Sheet.class).count());
    }

    @Test
    public void exerciseSheetIsKeptOnYesAndTheQuestionCanBeTurnedOff() {
        QuizActivity session = exam(true);
        finishSheet(session, 0, false);
        // 'Yes' keeps the exercise sheet.
        button(DialogInterface.BUTTON_POSITIVE);
        AppDriver.close(AppDriver.next(session));
        assertEquals(1, Realm.getDefaultInstance().where(Sheet.class).count());

        session = exam(true);
        finishSheet(session, 0, false);
        // The neutral button turns off the save question for later exercises.
        button(DialogInterface.BUTTON_NEUTRAL);
        AppDriver.close(AppDriver.next(session));
        assertFalse(ProjectShared.getInstance().showDialogSaveExercise);

        session = exam(true);
        finishSheet(session, 0, false);
        // No dialog this time; three stored sheets show that the neutral answer kept its sheet
        // too, and so did this one.
        AppDriver.close(AppDriver.next(session));
        assertEquals(3, Realm.getDefaultInstance().where(Sheet.class).count());
    }

    @Test
    public void questionImagesOpenFullScreenFromTheSessionAndTheEvaluation() {
        QuizActivity master = AppDriver.open(main, R.id.quiz_area);
        master.findViewById(R.id.cx_arguments).performClick();
        AppDriver.advance(1);
        tapCategory(master, "Circulation");
        tapCategory(master, "Signalisation");
        shadowOf(master).clickMenuItem(R.id.action_start);
        QuizActivity session = AppDriver.next(master);
        ViewPager pager = session.findViewById(R.id.pager);
        // Index of the first question with an image, or -1 until one is found.
        int withImage = -1;
        for (int i = 0; i < 40 && withImage < 0; i++) {
            pager.setCurrentItem(i);
            AppDriver.advance(0);
            if (ask(session).getImage() != null)
                withImage = i;
        }
        View image = page(session).findViewById(R.id.image);
        assertEquals(View.VISIBLE, image.getVisibility());
        image.performClick();
        assertNotNull(((ImageView) AppDriver.next(session).findViewById(R.id.image_full)).getDrawable());

        // The evaluation of the same session, with nothing answered.
        Activity evaluation = finishSheet(session, 0);
        RecyclerView list = evaluation.findViewById(R.id.recycler_answer);
        // Relies on the evaluation listing the questions in the session's order.
        list.scrollToPosition(withImage);
        AppDriver.advance(1);
        list.findViewHolderForAdapterPosition(withImage).itemView.findViewById(R.id.image).performClick();
        Activity full = AppDriver.next(evaluation);
        // The full screen opened from the evaluation is a QuizActivity.
        assertTrue(full instanceof QuizActivity);
        assertNotNull(((ImageView) full.findViewById(R.id.image_full)).getDrawable());
    }

    @Test
    public void errorSessionsHoldAtMostFortyAndEachChosenCategoryNeedsAnError() {
        // One wrong answer, on ask 61.
        QuizStore.save(QuizStore.asks(61), 1, 2, false, QuizStore.WRONG);
        Activity errors = AppDriver.open(main, R.id.error_area);
        errors.findViewById(R.id.error_topic_sheet).performClick();
        AppDriver.advance(1);
        tapCategory(errors, "Circulation");
        shadowOf(errors).clickMenuItem(R.id.action_start);
        AppDriver.advance(0);
        // Circulation holds none of the errors, so its notice shows and nothing starts.
        assertTrue(AppDriver.screen(errors).contains(errors.getString(R.string.must_selected) + " 1 "));
        assertNull(shadowOf(errors).getNextStartedActivity());
        // Every category chosen once the errors are cleared: no session either.
        StatisticsManager.clearAllStatistics();
        for (Category category : Realm.getDefaultInstance().where(Category.class).notEqualTo("name", "Circulation").findAll())
            tapCategory(errors, category.getName());
        shadowOf(errors).clickMenuItem(R.id.action_start);
        AppDriver.advance(0);
        assertNull(shadowOf(errors).getNextStartedActivity());

        // 50 wrong answers, on asks 1 to 50.
        int[] wrong = new int[50];
        Arrays.fill(wrong, QuizStore.WRONG);
        QuizStore.save(QuizStore.asks(QuizStore.range(1, 50)), 1, 2, false, wrong);
        errors = AppDriver.open(main, R.id.error_area);
        // The all-errors session holds 40 of them.
        assertEquals(40, ((ViewPager) AppDriver.open(errors, R.id.error_all_sheet).findViewById(R.id.pager)).getAdapter().getCount());
    }

    // ---- helpers: a person's taps on the quiz screens

    private QuizActivity exam(boolean exercise) {
        // Opens the quiz master, switches exercise mode on when asked, then opens a session.
        QuizActivity master = AppDriver.open(main, R.id.quiz_area);
        if (exercise)
            master.findViewById(R.id.is_ecercised).performClick();
        return AppDriver.open(master, R.id.cx_session_quiz);
    }

    /** Texts of the questions left unanswered by finishSheet. */
    private final List<String> left = new ArrayList<>();

    /**
     * Answers the first {@code right} questions rightly, leaves the others empty, then taps Finish
     * on the last one and opens the evaluation (when {@code open}).
     */
    private Activity finishSheet(Activity session, int right, boolean open) {
        // The loop ends on the last page, so Finish is tapped there and asks nothing for an exam.
        ViewPager pager = session.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            AppDriver.advance(0);
            List<Answer> answers = ask(session).getAnswers();
            // Only the first right questions get their correct answers tapped.
            for (int j = 0; j < answers.size() && i < right; j++)
                if (answers.get(j).isCorrect())
                    answerRow(session, j).performClick();
            // The other questions stay empty and are recorded in left.
            if (i >= right)
                left.add(ask(session).getAskText());
        }
        session.findViewById(R.id.container_finish).performClick();
        AppDriver.advance(0);
        // Gives null when open is false, leaving the caller to answer the dialog shown after
        // Finish.
        return open ? AppDriver.next(session) : null;
    }

    /**
     * Opens the evaluation after finishing.
     */
    private Activity finishSheet(Activity session, int right) {
        return finishSheet(session, right, true);
    }

    /**
     * Scrolls to each position in turn, with a tick so the row is bound, and taps the row whose
     * category name matches. Throws an AssertionError if no row matches.
     */
    private static void tapCategory(Activity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppDriver.advance(1);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.ministerial_categories)).getText().toString().equals(name)) {
                row.findViewById(R.id.container).performClick();
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }

    private static View tabView(Activity session, int i) {
        // The indicator's container holds one tab per question, in order.
        ViewGroup tabs = session.findViewById(R.id.indicator).findViewById(R.id.container);
        return tabs.getChildAt(i);
    }

    private static void back(Activity activity) {
        // Only the key-down event is sent, then a tick runs what it posted.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppDriver.advance(0);
    }

    private static AlertDialog dialog() {
        // The latest dialog shown, cast to a support AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void button(int which) {
        // Clicks the button, then ticks so that its effect has run.
        dialog().getButton(which).performClick();
        AppDriver.advance(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The page the session shows. */
    private static View page(Activity session) {
        // The pager also holds neighbouring pages. The one on screen is the child whose position,
        // read from ViewPager.LayoutParams by reflection, equals the current item.
        ViewPager pager = session.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if ((int) ReflectionHelpers.getField(child.getLayoutParams(), "position") == pager.getCurrentItem())
                return child;
        }
        throw new AssertionError("no page");
    }

    private static Ask ask(Activity session) {
        // Finds the Ask by the question text on the current page, and gives null if none matches.
        String text = ((TextView) page(session).findViewById(R.id.ask_top)).getText().toString();
        return Realm.getDefaultInstance().where(Ask.class).equalTo("askText", text).findFirst();
    }

    private static View answerRow(Activity session, int i) {
        // The clickable part of the answer row at index i on the current page.
        return ((ViewGroup) page(session).findViewById(R.id.cx_answers)).getChildAt(i).findViewById(R.id.cx_answer);
    }

    private static int tab(Activity session, int i) {
        // The tab's number background is a ColorDrawable whose colour is compared with ON or OFF.
        return ((ColorDrawable) tabView(session, i).findViewById(R.id.number).getBackground()).getColor();
    }
}
