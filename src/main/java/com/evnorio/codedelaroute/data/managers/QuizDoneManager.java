/*
 * Grades a quiz sheet without touching Realm: for each Ask it builds a QuizDone that records which
 * answers the user checked and whether the ask was passed.
 */
package com.evnorio.codedelaroute.data.managers;

import com.evnorio.codedelaroute.data.models.Answer;
import com.evnorio.codedelaroute.data.models.Ask;
import com.evnorio.codedelaroute.data.models.QuizDone;
import com.evnorio.codedelaroute.data.models.SupportModel.RealmBoolean;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class QuizDoneManager {

    /**
     * One detached QuizDone per ask, passed when exactly the right answers are checked.
     */
    public static List<QuizDone> createListQuizHeld(List<Ask> asks) {
        List<QuizDone> quizzesHeld = new ArrayList<>();
        for (Ask ask : asks) {
            QuizDone quizDone = new QuizDone();
            quizDone.setAsk(ask);
            // Flags are added in the order of getTempListAnswers, so flag i belongs to answer i of
            // that list.
            RealmList<RealmBoolean> answerIsChecked = new RealmList<>();
            boolean passed = true;
            for (Answer answer : ask.getTempListAnswers()) {
                RealmBoolean checked = new RealmBoolean();
                checked.setaBoolean(answer.isChecked());
                answerIsChecked.add(checked);
                // An ask passes only if no answer differs from its correct value. For example,
                // correct [true, false] with checked [true, true] fails on the second answer. An
                // empty answer list leaves passed true. The loop keeps going after a miss, so
                // every checked flag is still recorded.
                if (answer.isChecked() != answer.isCorrect()) {
                    passed = false;
                }
            }
            quizDone.setAnswerIsChecked(answerIsChecked);
            quizDone.setPassed(passed);
            quizzesHeld.add(quizDone);
        }
        return quizzesHeld;
    }
}
