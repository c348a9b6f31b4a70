/*
 * Builds question lists for quiz sheets, and stores, reads, scores and deletes sheets in the
 * default Realm database. generateSheet prefers questions with the lowest extraction count. The
 * Observable builders split a requested total across categories, zip one stream per category and
 * shuffle the merged list. createSheet saves a sheet with fresh copies of its answered quizzes and
 * raises each question's extraction count, which later selections read. Each method opens its own
 * Realm instance; query results it hands back are detached copies, so they stay readable once that
 * instance is closed.
 */
package com.evnorio.codedelaroute.data.managers;

import com.evnorio.codedelaroute.data.models.Ask;
import com.evnorio.codedelaroute.data.models.Category;
import com.evnorio.codedelaroute.data.models.QuizDone;
import com.evnorio.codedelaroute.data.models.Sheet;
import com.evnorio.codedelaroute.data.models.SupportModel.RealmBoolean;
import com.evnorio.codedelaroute.utils.QuizEvaluation;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SheetManager {

    public static Single<List<Sheet>> obListSheet() {
        // Runs listSheetDoing on the io scheduler and delivers the list on the Android main
        // thread, so subscribers can update views directly.
        return Single.create((SingleOnSubscribe<List<Sheet>>) emitter -> emitter.onSuccess(SheetManager.listSheetDoing())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Returns detached copies of every sheet, latest end date first; copying before close keeps
     * them readable after the instance is released.
     */
    protected static List<Sheet> listSheetDoing() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        List<Sheet> sheets = realm.copyFromRealm(realm.where(Sheet.class).sort("endDate", Sort.DESCENDING).findAll());
        realm.commitTransaction();
        realm.close();
        return sheets;
    }

    //Genera una lista di domande che andranno a comporre la scheda

    public static List<Ask> generateSheet(boolean enableCategory, int id, int number) {
        // Keyed by question id so no question is added twice; the values become the returned list,
        // in no set order.
        HashMap<Integer, Ask> askGenerated = new HashMap<>();
        int i = 0;
        // Walks extraction counts 0 to 19, taking the least-drawn questions first, and stops once
        // number questions are collected. If matching questions with counts below 20 run out,
        // fewer are returned. Example: number 40, with 25 questions at count 0 and 30 at count 1,
        // gives all 25, then the first 15 of the 30 in query order.
        while (askGenerated.size() < number && i < 20) {
            // A new instance for each pass, closed at the end of the pass; the asks are copied
            // before that, so they outlive it.
            Realm realm = Realm.getDefaultInstance();
            RealmResults<Ask> results;
            if (enableCategory) {
                results = realm.where(Ask.class).equalTo("idMinisterialCategories", id).equalTo("numberExtraction", i).findAll();
            } else {
                results = realm.where(Ask.class).equalTo("numberExtraction", i).findAll();
            }

            if (results.size() > 0 && askGenerated.values().size() <= number) {
                // A count level holding no more than number questions is copied in query order
                // until the total is reached; a larger level goes to random sampling. Example: 60
                // unseen questions for number 40 gives 40 random picks.
                if (results.size() <= number) {
                    for (Ask ask :
                            results) {

                        if (askGenerated.values().size() < number) {
                            Ask copy = realm.copyFromRealm(ask);
                            askGenerated.put(copy.getId(),copy);
                        } else {
                            break;
                        }
                    }
                } else {
                    // Draws with replacement and skips ids already taken, so it ends after missing
                    // new questions. results has more than number entries, and none is already in
                    // the map, because every earlier pick had a different extraction count.
                    int missing = number - askGenerated.size();
                    Random random = new Random();
                    int drawn = 0;
                    while (drawn < missing) {
                        Ask ask = realm.copyFromRealm(results.get(random.nextInt(results.size())));
                        if (!askGenerated.containsKey(ask.getId())) {
                            askGenerated.put(ask.getId(), ask);
                            drawn++;
                        }

                    }
                }
            }
            i++;
            realm.close();

        }

        return new ArrayList<>(askGenerated.values());
    }


    /**
     * Older selection: loads every matching question, shuffles the copies and keeps the first
     * number. The shuffle discards the numberExtraction sort, so extraction counts play no part.
     * Returns fewer than number when fewer match.
     */
    @Deprecated
    public static List<Ask> generateSheetOld(boolean enableCategory, int id, int number) {
        List<Ask> askGenerated = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Ask> results;
        if (enableCategory) {
            results = realm.where(Ask.class).equalTo("idMinisterialCategories", id).sort("numberExtraction").findAll();
        } else {
            results = realm.where(Ask.class).sort("numberExtraction").findAll();
        }
        realm.beginTransaction();
        List<Ask> asks = realm.copyFromRealm(results);
        realm.commitTransaction();
        realm.close();
        Collections.shuffle(asks);
        if (asks.size() > 0) {
            for (int i = 0; i < asks.size() && i < number; i++) {
                askGenerated.add(asks.get(i));
            }
        }
        return askGenerated;
    }

    public static Observable<List<Ask>> obGenerateSheet(int numQuiz, List<Integer> categoryIdList) {
        final List<Ask> askFinal = new ArrayList<>();
        // A null list means all filtered categories are used. A non-null empty list reaches the
        // modulo below and throws ArithmeticException.
        boolean categorySelected = categoryIdList != null;
        List<Observable<List<Ask>>> obList = new ArrayList<>();
        if (categorySelected) {
            // Each category gets the integer quotient, and the remainder goes to the last listed
            // id. Example: 40 over 3 ids gives quotient 13 and remainder 1.
            int resto = numQuiz % categoryIdList.size();
            int quotient = (numQuiz - resto) / categoryIdList.size();
            HashMap<Integer, Integer> argumentConfiguration = new HashMap<>();
            for (int i = 0; i < categoryIdList.size(); i++) {
                // The count reported for each category serves as its capacity in
                // weightDistributionToArgument, which then shifts requests from categories that
                // fall short.
                int res = CategoryManager.countCategoryFilter(categoryIdList.get(i));
                argumentConfiguration.put(categoryIdList.get(i), res);
            }
            SheetManager.weightDistributionToArgument(argumentConfiguration, false, quotient, obList);

            if (resto > 0) {
                // The remainder is requested sequentially from the last id in the caller's list,
                // not from a category chosen by capacity.
                obList.add(QuizManager.obGetSequentialQuiz(categoryIdList.get(categoryIdList.size() - 1), resto));
            }

        } else {
            List<Category> categories = CategoryManager.listCategoriesFilter();
            for (int i = 0; i < categories.size(); i++) {
                // The remainder goes one each to the first categories: 40 over 6 categories requests
                // 7 from the first 4 and 6 from the others. Categories with more than 25 questions
                // use obGetRandomListQuiz, the others obGetRandomListQuizOld.
                int share = numQuiz / categories.size() + (i < numQuiz % categories.size() ? 1 : 0);
                obList.add(categories.get(i).getNumberQuestion() > 25 ? QuizManager.obGetRandomListQuiz(true, categories.get(i).getId(), share) : QuizManager.obGetRandomListQuizOld(true, categories.get(i).getId(), share));
            }
        }

        // zip pairs the first list from every per-category stream, flattens them into askFinal and
        // shuffles the result so categories are mixed.
        return Observable.zip(obList, objects -> {
            for (Object obj :
                    objects) {
                List<Ask> askR = (List<Ask>) obj;

                for (int i = 0; i < askR.size(); i++) {

                    askFinal.add(askR.get(i));
                }
            }
            Collections.shuffle(askFinal);
            return askFinal;
        });
    }

    /**
     * Same split as obGenerateSheet, but capacities come from
     * QuizManager.countListQuizExtractedFilter and each request goes through the QuizManager
     * error-extraction calls. Without categories, a single stream asks for numQuiz at random.
     */
    public static Observable<List<Ask>> obGenerateSheetForError(int numQuiz, List<Integer> categoryIdList) {
        final List<Ask> askFinal = new ArrayList<>();
        boolean categorySelected = categoryIdList != null;
        List<Observable<List<Ask>>> obList = new ArrayList<>();
        if (categorySelected) {
            int resto = numQuiz % categoryIdList.size();
            int quotient = (numQuiz - resto) / categoryIdList.size();
            HashMap<Integer, Integer> argumentConfiguration = new HashMap<>();
            for (int i = 0; i < categoryIdList.size(); i++) {

                int res = QuizManager.countListQuizExtractedFilter(true,categoryIdList.get(i)).intValue();
                argumentConfiguration.put(categoryIdList.get(i), res);
            }
            weightDistributionErrorsToArgument(argumentConfiguration, false, quotient, obList);

            if (resto > 0) {
                obList.add(QuizManager.obExtractionQuizErrorToSingleArgument(categoryIdList.get(categoryIdList.size() - 1), resto));
            }

        } else {
            obList.add(QuizManager.obExtractionQuizErrorRandom(numQuiz));
        }


        return Observable.zip(obList, objects -> {
            for (Object obj :
                    objects) {
                List<Ask> askR = (List<Ask>) obj;

                for (int i = 0; i < askR.size(); i++) {

                    askFinal.add(askR.get(i));
                }
            }
            Collections.shuffle(askFinal);
            return askFinal;
        });
    }


    public static void removeSheetAsync(int idSheet) {
        Realm realm = Realm.getDefaultInstance();
        // The delete runs on a background transaction; the instance stays open until the success
        // or error callback closes it.
        realm.executeTransactionAsync(realm1 -> realm1.where(Sheet.class).equalTo("id", idSheet).findAll().deleteFirstFromRealm(), () -> realm.close(), e -> realm.close());
    }

    /**
     * Requests qq from each category with a positive count and lowers that count by qq, changing
     * the caller's map. The total by which categories fell short is then asked again, in full,
     * from each still-positive category in map order, stopping at the first that covers it.
     * Example: counts {A:20, B:5}, qq 13 gives A 13 and B 13, then the shortfall of 8 from A. A
     * category that falls short turns negative, so each relaunch has fewer positive counts and the
     * recursion ends.
     */
    private static void weightDistributionToArgument(HashMap<Integer, Integer> map, boolean inc, int qq, List<Observable<List<Ask>>> obListSheet) {

        boolean relaunch = false;
        int incr = 0;
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            if (entry.getValue() > 0) {
                obListSheet.add(QuizManager.obGetSequentialQuiz(entry.getKey(), qq));
                if (entry.getValue() - qq >= 0 && inc) {
                    break;
                } else {

                    if (entry.getValue() - qq < 0) {
                        incr += qq - entry.getValue();
                        relaunch = true;
                    }
                    map.put(entry.getKey(), entry.getValue() - qq);
                }
            }
        }


        if (relaunch) {
            weightDistributionToArgument(map, true, incr, obListSheet);
        }

    }


    /**
     * Same distribution as weightDistributionToArgument, with every request made through
     * QuizManager.obExtractionQuizErrorToSingleArgument.
     */
    private static void weightDistributionErrorsToArgument(HashMap<Integer, Integer> map, boolean inc, int qq, List<Observable<List<Ask>>> obListSheet) {

        boolean relaunch = false;
        int incr = 0;
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            if (entry.getValue() > 0) {
                obListSheet.add(QuizManager.obExtractionQuizErrorToSingleArgument(entry.getKey(), qq));
                if (entry.getValue() - qq >= 0 && inc) {
                    break;
                } else {

                    if (entry.getValue() - qq < 0) {
                        incr += qq - entry.getValue();
                        relaunch = true;
                    }
                    map.put(entry.getKey(), entry.getValue() - qq);
                }
            }
        }


        if (relaunch) {
            weightDistributionErrorsToArgument(map, true, incr, obListSheet);
        }

    }


    public static void createSheet(Sheet newSheet) {
        Realm realm = Realm.getDefaultInstance();

        // The next id is one above the current maximum, or 1 when no sheet is stored.
        Number maxValue = realm.where(Sheet.class).max("id");
        int id = maxValue == null ? 1 : maxValue.intValue() + 1;


        realm.executeTransaction(realm1 -> {
            Sheet sheet = realm1.createObject(Sheet.class, id);
            sheet.setType(newSheet.getType());

            RealmList<QuizDone> newQuizHeld = new RealmList<>();
            for (QuizDone quizDone : newSheet.getTempQuizzesHeld()) {


                // Ids are computed inside the transaction, so objects created earlier in this loop
                // are counted and every new QuizDone gets a distinct id; RealmBoolean ids work the
                // same way.
                Number quizDoneNumber = realm1.where(QuizDone.class).max("id");
                int newId = quizDoneNumber == null ? 1 : quizDoneNumber.intValue()+1;
                QuizDone quizDoneCreated = realm1.createObject(QuizDone.class, newId);

                // Links the stored question rather than the given copy, and raises its extraction
                // count, which generateSheet uses to favour less-drawn questions. The question
                // must already be stored, or askTemp is null.
                Ask askTemp = realm1.where(Ask.class).equalTo("id", quizDone.getAsk().getId()).findFirst();
                askTemp.setNumberExtraction(askTemp.getNumberExtraction() + 1);
                quizDoneCreated.setAsk(askTemp);

                RealmList<RealmBoolean> newAnswerIsChecked = new RealmList<>();
                for (RealmBoolean realmBoolean : quizDone.getAnswerIsChecked()) {
                    Number realmBooleanNumber = realm1.where(RealmBoolean.class).max("id");
                    int newRealmId = realmBooleanNumber == null ? 1 : realmBooleanNumber.intValue() + 1;
                    RealmBoolean realmBooleanNew = realm1.createObject(RealmBoolean.class, newRealmId);
                    realmBooleanNew.setaBoolean(realmBoolean.isaBoolean());
                    newAnswerIsChecked.add(realmBooleanNew);
                }
                quizDoneCreated.setAnswerIsChecked(newAnswerIsChecked);
                newQuizHeld.add(quizDoneCreated);

                quizDoneCreated.setPassed(quizDone.isPassed());
            }
            sheet.setQuizzesHeld(newQuizHeld);


            sheet.setQuizzes(newSheet.getQuizzes());
            sheet.setPassed(newSheet.isPassed());
            sheet.setCreatedDate(newSheet.getCreatedDate());
            sheet.setDuration(newSheet.getDuration());
            sheet.setEndDate(newSheet.getEndDate());
            sheet.setExecuted(newSheet.isExecuted());
            sheet.setType(newSheet.getType());
            sheet.setExpirationDate(newSheet.getExpirationDate());
            sheet.setMaxNumberError(newSheet.getMaxNumberError());
            sheet.setNumberErrorQuestion(newSheet.getNumberErrorQuestion());
            sheet.setNumberCorrectQuestion(newSheet.getNumberCorrectQuestion());
            sheet.setNumberEmptyQuestion(newSheet.getNumberEmptyQuestion());
            sheet.setNumberQuestion(newSheet.getNumberQuestion());
            sheet.setStartDate(newSheet.getStartDate());
            sheet.setTeacher(newSheet.getTeacher());
            sheet.setStudent(newSheet.getStudent());

        });

        // executeTransaction is synchronous, so the sheet is written by the time the instance
        // closes.
        realm.close();

    }

    /**
     * Fills the scoring fields of the given sheet from qe and assigns the next free id without
     * saving it; the Realm is opened only to read the maximum id. passed is left as it was, and
     * the maximum error count is fixed at 5.
     */
    public static Sheet completeSheet(Sheet sheet, QuizEvaluation qe) {
        Realm realm = Realm.getDefaultInstance();


        Number maxValue = realm.where(Sheet.class).max("id");
        int nextVal = maxValue == null ? 1 : maxValue.intValue() + 1;
        sheet.setId(nextVal);
        sheet.setMaxNumberError(5);
        sheet.setNumberEmptyQuestion(qe.getNone());
        sheet.setNumberCorrectQuestion(qe.getCorrects());
        sheet.setNumberErrorQuestion(qe.getErrors());
        sheet.setExecuted(true);
        realm.close();
        return sheet;
    }

    /**
     * Same id assignment as completeSheet, but with fixed counts of 37 correct, 3 errors and none
     * empty, and with passed set to true.
     */
    public static Sheet fakePassed(Sheet sheet) {
        Realm realm = Realm.getDefaultInstance();


        Number maxValue = realm.where(Sheet.class).max("id");
        int nextVal = maxValue == null ? 1 : maxValue.intValue() + 1;
        sheet.setId(nextVal);
        sheet.setMaxNumberError(5);
        sheet.setNumberEmptyQuestion(0);
        sheet.setNumberCorrectQuestion(37);
        sheet.setNumberErrorQuestion(3);
        sheet.setPassed(true);
        sheet.setExecuted(true);
        realm.close();
        return sheet;
    }

    public static Sheet getSheetFr(int idSheet) {
        Sheet sheet;
        Realm realm = Realm.getDefaultInstance();
        // null when no sheet has this id; a found sheet is copied so it stays readable after close.
        sheet = realm.where(Sheet.class).equalTo("id", idSheet).findFirst();
        if (sheet != null) sheet = realm.copyFromRealm(sheet);
        realm.close();
        return sheet;
    }


}
