/*
 * Tallies held quizzes and labels each answer in a single constructor pass; the getters only read
 * what that pass built. Whether a quiz counts as correct comes from its own isPassed flag, not
 * from the answer checks. Alongside the tally, each answer gets a QuizAnswer with its id, a
 * last-answer mark and a result code, stored in a map by answer id.
 */
package com.evnorio.codedelaroute.utils;

import com.evnorio.codedelaroute.data.models.Answer;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.QuizAnswer;
import com.evnorio.codedelaroute.data.models.QuizDone;

import java.util.HashMap;
import java.util.List;

/**
 * Counts the results of a list of held quizzes and gives each answer its result code.
 */
public class QuizEvaluation {

    private int corrects;
    private int errors;
    private int none;

    // Keyed by answer id.
    private HashMap<Integer, QuizAnswer> quizAnswerFrHashMap = new HashMap<>();

    /**
     * An unpassed quiz is an error; none counts the unanswered ones among the errors.
     */
    public QuizEvaluation(List<QuizDone> quizzesHeld) {
        for (QuizDone quizDone : quizzesHeld) {
            boolean empty = true;
            List<Answer> answers = quizDone.getAsk().getAnswers();
            for (int i = 0; i < answers.size(); i++) {
                // The checked flags are read by the same index as the answers, so the list must
                // hold at least as many entries, or get(i) throws.
                boolean checked = quizDone.getAnswerIsChecked().get(i).isaBoolean();
                boolean correct = answers.get(i).isCorrect();
                QuizAnswer quizAnswer = new QuizAnswer();
                quizAnswer.setId(answers.get(i).getId());
                // Only the final index is marked: with three answers, index 2 gets true and
                // indexes 0 and 1 get false.
                quizAnswer.setLastAnswer(i == answers.size() - 1);
                // An answer that is neither checked nor correct gets no result code set here.
                if (checked) {
                    empty = false;
                    quizAnswer.setResultAnswer(correct ? QuizAnswer.ANSWER_CORRECT : QuizAnswer.ANSWER_NOT_CORRECT);
                } else if (correct) {
                    quizAnswer.setResultAnswer(QuizAnswer.ANSWER_CORRECT_NOT_SELECTED);
                }
                // Answer ids repeated across quizzes overwrite: the later quiz's QuizAnswer
                // replaces the earlier one.
                quizAnswerFrHashMap.put(answers.get(i).getId(), quizAnswer);
            }
            if (quizDone.isPassed()) {
                corrects++;
            } else {
                errors++;
                // Still true only if no answer of this quiz was checked.
                if (empty) {
                    none++;
                }
            }
        }
    }

    public int getCorrects() {
        return corrects;
    }

    public int getErrors() {
        return errors;
    }

    public int getNone() {
        return none;
    }

    /**
     * The live map is returned, so changes by a caller show here too.
     */
    public HashMap<Integer, QuizAnswer> getQuizAnswerFrHashMap() {
        return quizAnswerFrHashMap;
    }
}
