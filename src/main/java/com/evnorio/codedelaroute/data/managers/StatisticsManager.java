/*
 * Computes and clears practice statistics from the sheets stored in the default Realm.
 * clearAllStatistics deletes every sheet and answered quiz and resets question extraction counts
 * to zero. getGeneralStatistics walks all sheets to count the distinct questions answered, total
 * the results and average the errors. getAllStatistics returns the sheets, oldest start date
 * first, as live results.
 */
package com.evnorio.codedelaroute.data.managers;

import com.evnorio.codedelaroute.data.models.Ask;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.GenericStatistics;
import com.evnorio.codedelaroute.data.models.QuizDone;
import com.evnorio.codedelaroute.data.models.Sheet;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * StatisticsManager is an class where are defined all operations on realm objects about statistics
 */
public class StatisticsManager {



    /**
     * Clear any statistics saved on DB effectively
     */
    public static void clearAllStatistics() {

        Realm realm = Realm.getDefaultInstance();

        realm.executeTransaction(realm1 -> {

            RealmResults<Sheet> sheets= realm1.where(Sheet.class).findAll();
            RealmResults<QuizDone> quizzes= realm1.where(QuizDone.class).findAll();
            // Only questions with a positive count are reset to zero; generateSheet then treats
            // all of them as undrawn again.
            RealmResults<Ask> askquiz= realm1.where(Ask.class).greaterThan("numberExtraction",0).findAll();

            for (Ask ask: askquiz) {
                ask.setNumberExtraction(0);
            }

            sheets.deleteAllFromRealm();
            quizzes.deleteAllFromRealm();



        });
        realm.close();

    }



    /**
     * Get statistics saved on DB effectively
     */
    public static List<Sheet> getAllStatistics() {
        Realm realm = Realm.getDefaultInstance();
        // Returns live managed results; the instance opened here is not closed, which keeps them
        // readable.
        return realm.where(Sheet.class).sort("startDate", Sort.ASCENDING).findAll();
    }

    public static GenericStatistics getGeneralStatistics() {

        GenericStatistics genericStatistics = new GenericStatistics();

        Realm realm = Realm.getDefaultInstance();
        RealmResults<Sheet> sheets = realm.where(Sheet.class).findAll();

        int numberDifferentQuiz = 0;
        float numberErrorsQuiz = 0;
        int numberErrorsQuizLastFive = 0;
        int numberEmptyQuiz = 0;

        float numberCorrectQuiz = 0;
        // idMap records question ids already seen, so each distinct question enters quizId once; a
        // question answered in two sheets counts once.
        HashMap<Integer,Boolean> idMap= new HashMap<>();
        List<Integer> quizId = new ArrayList<>();
        if (sheets != null && sheets.size() != 0) {

            for (Sheet sheet :
                    sheets) {


                for (int i = 0; i < sheet.getQuizzesHeld().size(); i++) {


                    if(!idMap.containsKey(sheet.getQuizzesHeld().get(i).getAsk().getId()))
                    {

                        idMap.put(sheet.getQuizzesHeld().get(i).getAsk().getId(), true);
                        quizId.add(sheet.getQuizzesHeld().get(i).getAsk().getId());
                    }

                }

            }

            numberDifferentQuiz = quizId.size();

            // The last-five error sum is taken only when there are at least five sheets, from the
            // five at the highest indexes. Example: with 7 sheets these are indexes 2 to 6.
            boolean runAverageQuizLast5 = sheets.size() >= 5;
            int numberSheet = sheets.size();
            for (int i = 0; i < sheets.size(); i++) {
                numberErrorsQuiz += sheets.get(i).getNumberErrorQuestion();
                numberCorrectQuiz += sheets.get(i).getNumberCorrectQuestion();
                numberEmptyQuiz += sheets.get(i).getNumberEmptyQuestion();
                if (runAverageQuizLast5 && (i >= sheets.size() - 5 || i == sheets.size())) {
                    numberErrorsQuizLastFive += sheets.get(i).getNumberErrorQuestion();
                }
            }


            // Averages are set only when some error was recorded, so GenericStatistics otherwise
            // keeps the values it was constructed with. The overall average uses float division;
            // the last-five one uses integer division, so 12 errors gives 2.
            if (numberErrorsQuiz != 0 && numberSheet != 0) {
                genericStatistics.setNumberAverageErrorsQuiz(numberErrorsQuiz / numberSheet);
                if (numberErrorsQuizLastFive != 0) {
                    genericStatistics.setNumberAverageErrorsLast5Quiz(numberErrorsQuizLastFive / 5);
                }
            }

        }
        genericStatistics.setTotalQuizHead(numberDifferentQuiz);
        // Correct and error totals were summed as floats for the average and are truncated back to
        // int here.
        genericStatistics.setNumberCorrectQuestion((int) numberCorrectQuiz);
        genericStatistics.setNumberEmptyQuestion(numberEmptyQuiz);
        genericStatistics.setNumberErrorQuestion((int) numberErrorsQuiz);
        realm.close();
        return genericStatistics;
    }


}
