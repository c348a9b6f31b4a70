package com.evnorio.codedelaroute.fragments.quiz;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evnorio.codedelaroute.AppDriver;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.GamificationActivity;
import com.evnorio.codedelaroute.activities.MainActivity;
import com.evnorio.codedelaroute.activities.QuizActivity;
import com.evnorio.codedelaroute.activities.TheoryActivity;
import com.evnorio.codedelaroute.data.models.Ask;
import com.evnorio.codedelaroute.data.models.ManualParagraph;
import com.evnorio.codedelaroute.fragments.user.GamificationFragment;
import com.evnorio.codedelaroute.views.pieChart.PieViewMod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizAreaTest {

    private static final int ON = 0xFF4CAF50;
    private static final int OFF = 0xFF9E9E9E;

    private MainActivity main;

    @Before
    public void setUp() {
        AppDriver.reset();
        main = AppDriver.home();
    }

    @Test
    public void quizMasterShowsProgressAndErrorsWithExerciseInfoAndBadgeMap() {
        QuizActivity master = AppDriver.open(main, R.id.quiz_area);

        assertEquals("0 sur 69 questions faites", text(master, R.id.stat));
        assertTrue(((ViewGroup) master.findViewById(R.id.container_pie_view)).getChildAt(0) instanceof PieViewMod);
        Activity errors = AppDriver.open(main, R.id.error_area);
        assertEquals("0 erreurs sur 0", text(errors, R.id.stat_error));
        assertTrue(((ViewGroup) errors.findViewById(R.id.container_pie_view_error)).getChildAt(0) instanceof PieViewMod);

        master.findViewById(R.id.info_exercise).performClick();
        assertEquals(master.getString(R.string.info_active_exercise), message());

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
        assertEquals(40, pager.getAdapter().getCount());
        assertEquals("Question 1/40", text(session, R.id.current_question));

        // The reading budget first, then one second a tick; red from 5 down.
        for (int i = 0; i < 60 && timer.getText().toString().equals("20"); i++)
            AppDriver.advance(1);
        assertEquals("19", timer.getText().toString());
        AppDriver.advance(13);
        assertEquals("6", timer.getText().toString());
        assertEquals(0xFFFFFFFF, timer.getCurrentTextColor());
        AppDriver.advance(1);
        assertEquals(session.getColor(R.color.red500), timer.getCurrentTextColor());

        answerRow(session, 0).performClick();
        assertTrue(((CheckBox) answerRow(session, 0).findViewById(R.id.cb_answer)).isChecked());
        assertEquals(ON, tab(session, 0));
        answerRow(session, 0).performClick();
        assertEquals(OFF, tab(session, 0));

        // The time out moves on; a drag back is refused.
        AppDriver.advance(6);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Question 2/40", text(session, R.id.current_question));
        pager.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertFalse(pager.onTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 400, 100, 0)));

        // The theory button: the question's paragraph, or the notice when it has none.
        boolean paragraph = false, none = false;
        for (int i = 1; i < 40 && !(paragraph && none); i++) {
            pager.setCurrentItem(i);
            AppDriver.advance(0);
            Ask ask = ask(session);
            session.findViewById(R.id.theory).performClick();
            AppDriver.advance(0);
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
        button(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(session).getNextStartedActivity());
    }

    @Test
    public void backKeyInASessionAsksBeforeLeaving() {
        QuizActivity session = exam(false);
        back(session);
        assertEquals(session.getString(R.string.quiz_session_quiz_not_finished), message());
        button(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(session.isFinishing());
        back(session);
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(session.isFinishing());
    }

    @Test
    public void speakerReadsTheQuestionThenTheLetteredAnswersAndStops() {
        QuizActivity session = exam(false);
        Ask ask = ask(session);
        session.findViewById(R.id.tts).performClick();
        AppDriver.advance(0);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals(ask.getAskText(), tts.getSpokenTextList().get(0));
        assertEquals("A.," + ask.getAnswers().get(0).getAnswerText() + "B.," + ask.getAnswers().get(1).getAnswerText(),
                tts.getLastSpokenText().substring(0, tts.getLastSpokenText().indexOf("B.,") + 3 + ask.getAnswers().get(1).getAnswerText().length()));

        session.findViewById(R.id.tts).performClick();
        int spoken = tts.getSpokenTextList().size();
        ((ViewPager) session.findViewById(R.id.pager)).setCurrentItem(1);
        AppDriver.advance(0);
        assertEquals(spoken, tts.getSpokenTextList().size());
    }

    // ---- helpers: a person's taps on the quiz screens

    private QuizActivity exam(boolean exercise) {
        QuizActivity master = AppDriver.open(main, R.id.quiz_area);
        if (exercise)
            master.findViewById(R.id.is_ecercised).performClick();
        return AppDriver.open(master, R.id.cx_session_quiz);
    }

    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppDriver.advance(0);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void button(int which) {
        dialog().getButton(which).performClick();
        AppDriver.advance(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The page the session shows. */
    private static View page(Activity session) {
        ViewPager pager = session.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if ((int) ReflectionHelpers.getField(child.getLayoutParams(), "position") == pager.getCurrentItem())
                return child;
        }
        throw new AssertionError("no page");
    }

    private static Ask ask(Activity session) {
        String text = ((TextView) page(session).findViewById(R.id.ask_top)).getText().toString();
        return Realm.getDefaultInstance().where(Ask.class).equalTo("askText", text).findFirst();
    }

    private static View answerRow(Activity session, int i) {
        return ((ViewGroup) page(session).findViewById(R.id.cx_answers)).getChildAt(i).findViewById(R.id.cx_answer);
    }

    private static int tab(Activity session, int i) {
        ViewGroup tabs = session.findViewById(R.id.indicator).findViewById(R.id.container);
        return ((ColorDrawable) tabs.getChildAt(i).findViewById(R.id.number).getBackground()).getColor();
    }
}
