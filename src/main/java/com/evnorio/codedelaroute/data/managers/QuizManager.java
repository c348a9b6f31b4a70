/*
 * Turns quiz questions (Ask) and recorded answers (QuizDone) into lists and counts, each wrapped
 * in an RxJava Observable that emits one value and completes, or emits onError if the work throws.
 * The error-history methods walk the sheets returned by SheetManager.listSheetDoing in order. Only
 * the first QuizDone seen for each ask id is kept, and it counts as an error when it is not
 * passed. The filter and sequential methods open the default Realm, query Ask by category or
 * numberExtraction, and close that Realm before returning. No state is kept between calls.
 */
package com.evnorio.codedelaroute.data.managers;

import com.evnorio.codedelaroute.data.models.Ask;
import com.evnorio.codedelaroute.data.models.QuizDone;
import com.evnorio.codedelaroute.data.models.Sheet;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuizManager {


    /**
     * Observable.create defers the work until subscription, so generateSheet runs on whatever
     * scheduler the subscriber uses; each subscription generates a new sheet.
     */
    public static Observable<List<Ask>> obGetRandomListQuiz(boolean hasCategory, int idCategory, int numberQuiz) {
        return Observable.create(emitter -> {
            try {
                emitter.onNext(SheetManager.generateSheet(hasCategory, idCategory, numberQuiz));
                emitter.onComplete();
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }

    /**
     * Same single-emission wrapper as above, but it delegates to SheetManager.generateSheetOld and
     * passes dimension through unchanged.
     */
    public static Observable<List<Ask>> obGetRandomListQuizOld(boolean hasCategory, int idCategory, int dimension) {
        return Observable.create(emitter -> {
            try {
                emitter.onNext(SheetManager.generateSheetOld(hasCategory, idCategory, dimension));
                emitter.onComplete();
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }

    //-------------------QUIZ CRONOLOGIA----------------------
    public static Observable<Long> obCountQuizError() {
        // Emits the number of distinct asks whose first recorded attempt was not passed, across
        // every category, as a long.
        return Observable.create(emitter -> {
            try {
                emitter.onNext((long) getAllQuizHeldError().size());
                emitter.onComplete();
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }

    /**
     * Emits the error list itself rather than its size, so each element is the first QuizDone for
     * its ask.
     */
    public static Observable<List<QuizDone>> obCountQuizErrorHeld() {
        return Observable.create(emitter -> {
            try {
                emitter.onNext(getAllQuizHeldError());
                emitter.onComplete();
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }

    /**
     * Emits the same kind of count as obCountQuizError, but only for asks whose
     * idMinisterialCategories equals idCategory.
     */
    public static Observable<Long> obCountQuizErrorToSingleArgument(int idCategory) {
        return Observable.create(emitter -> {
            try {
                emitter.onNext((long) getAllQuizErrorToSingleArgument(idCategory).size());
                emitter.onComplete();
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }


    /**
     * Emits at most numberExtraction failed asks from one category, in shuffled order.
     */
    public static Observable<List<Ask>> obExtractionQuizErrorToSingleArgument(int idCategory, int numberExtraction) {
        return Observable.create(emitter -> {
            try {
                emitter.onNext(getExtractionQuizErrorToSingleArgument(idCategory, numberExtraction));
                emitter.onComplete();
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }

    private static void setNumberExtractionQuiz(int idAsk, int numberExtraction) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Ask ask = realm.where(Ask.class).equalTo("id", idAsk).findFirst();
        ask.setNumberExtraction(numberExtraction);
        realm.commitTransaction();
        realm.close();

    }

    /**
     * Emits at most numberExtraction failed asks from all categories, in sheet order without
     * shuffling.
     */
    public static Observable<List<Ask>> obExtractionQuizErrorRandom(int numberExtraction) {
        return Observable.create(emitter -> {
            try {
                emitter.onNext(getExtractionQuizErrorRandom(numberExtraction));
                emitter.onComplete();
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }


    /**
     * Example: sheet 1 holds ask 7 failed and sheet 2 holds ask 7 passed. Only sheet 1's entry is
     * seen first, so ask 7 is returned as an error. The result follows the order of listSheetDoing
     * and is empty when there are no sheets.
     */
    public static List<QuizDone> getAllQuizErrorToSingleArgument(int idCategory) {
        List<Sheet> listAllSchede = SheetManager.listSheetDoing();
        List<QuizDone> quizErrorToSingleArgument = new ArrayList<>();
        // Keyed by ask id, it records the first QuizDone per ask; later attempts at the same ask
        // are skipped whatever their outcome.
        Map<Integer, QuizDone> mapCheckQuizHeld = new HashMap<>();


        for (Sheet allSheet : listAllSchede) {
            for (int t = 0; t < allSheet.getQuizzesHeld().size(); t++) {
                // The category test comes before the duplicate check, so asks from other
                // categories never enter the map.
                if (allSheet.getQuizzesHeld().get(t).getAsk().getIdMinisterialCategories() == idCategory) {
                    if (!mapCheckQuizHeld.containsKey(allSheet.getQuizzesHeld().get(t).getAsk().getId())) {
                        mapCheckQuizHeld.put(allSheet.getQuizzesHeld().get(t).getAsk().getId(), allSheet.getQuizzesHeld().get(t));
                        if (!allSheet.getQuizzesHeld().get(t).isPassed()) {
                            quizErrorToSingleArgument.add(allSheet.getQuizzesHeld().get(t));
                        }
                    }

                }
            }
        }
        return quizErrorToSingleArgument;
    }

    /**
     * Same first-occurrence rule as getAllQuizErrorToSingleArgument, but it collects the Ask
     * objects and stops once numberExtraction of them are gathered.
     */
    private static List<Ask> getExtractionQuizErrorToSingleArgument(int idCategory, int numberExtraction) {
        List<Sheet> listAllSchede = SheetManager.listSheetDoing();
        List<Ask> quizErrorToSingleArgument = new ArrayList<>();
        Map<Integer, QuizDone> mapCheckQuizHeld = new HashMap<>();


        for (Sheet allSheet : listAllSchede) {
            for (int t = 0; t < allSheet.getQuizzesHeld().size(); t++) {
                // The size is checked before each entry. The break only leaves the inner loop, so
                // every later sheet breaks on its first entry. With numberExtraction 0 or less the
                // result is empty.
                if (quizErrorToSingleArgument.size() < numberExtraction) {
                    if (allSheet.getQuizzesHeld().get(t).getAsk().getIdMinisterialCategories() == idCategory) {
                        if (!mapCheckQuizHeld.containsKey(allSheet.getQuizzesHeld().get(t).getAsk().getId())) {
                            mapCheckQuizHeld.put(allSheet.getQuizzesHeld().get(t).getAsk().getId(), allSheet.getQuizzesHeld().get(t));
                            if (!allSheet.getQuizzesHeld().get(t).isPassed()) {
                                quizErrorToSingleArgument.add(allSheet.getQuizzesHeld().get(t).getAsk());
                            }
                        }
                    }
                } else {
                    break;
                }
            }
        }
        // The shuffle runs after the cap, so the earliest failed asks by sheet order are the ones
        // picked, and only their order is randomised.
        Collections.shuffle(quizErrorToSingleArgument);
        return quizErrorToSingleArgument;
    }

    /**
     * Returns the QuizDone entries, not the asks, across every category, in sheet order.
     */
    private static List<QuizDone> getAllQuizHeldError() {
        List<Sheet> listAllSchede = SheetManager.listSheetDoing();
        List<QuizDone> quizError = new ArrayList<>();

        // only the first occurrence of each ask decides whether it counts as an error
        Map<Integer, QuizDone> mapCheckQuizHeld = new HashMap<>();

        for (Sheet allSheet : listAllSchede) {
            for (int t = 0; t < allSheet.getQuizzesHeld().size(); t++) {
                if (!mapCheckQuizHeld.containsKey(allSheet.getQuizzesHeld().get(t).getAsk().getId())) {
                    mapCheckQuizHeld.put(allSheet.getQuizzesHeld().get(t).getAsk().getId(), allSheet.getQuizzesHeld().get(t));
                    if (!allSheet.getQuizzesHeld().get(t).isPassed()) {
                        quizError.add(allSheet.getQuizzesHeld().get(t));
                    }
                }
            }
        }
        return quizError;
    }

    /**
     * Same as the category variant, minus the category filter and the shuffle.
     */
    private static List<Ask> getExtractionQuizErrorRandom(int numberExtraction) {
        List<Sheet> listAllSchede = SheetManager.listSheetDoing();
        List<Ask> quizError = new ArrayList<>();

        Map<Integer, QuizDone> mapCheckQuizHeld = new HashMap<>();

        for (Sheet allSheet : listAllSchede) {
            for (int t = 0; t < allSheet.getQuizzesHeld().size(); t++) {
                // Example: with numberExtraction 3 and errors found in sheets 1 and 2, the first
                // three distinct failed asks are returned and later sheets add nothing.
                if (quizError.size() < numberExtraction) {
                    if (!mapCheckQuizHeld.containsKey(allSheet.getQuizzesHeld().get(t).getAsk().getId())) {
                        mapCheckQuizHeld.put(allSheet.getQuizzesHeld().get(t).getAsk().getId(), allSheet.getQuizzesHeld().get(t));
                        if (!allSheet.getQuizzesHeld().get(t).isPassed()) {
                            quizError.add(allSheet.getQuizzesHeld().get(t).getAsk());
                        }
                    }
                } else {
                    break;
                }
            }
        }
        return quizError;
    }

    //-------------------END CRONOLOGIA----------------------


    //-------------------QUIZ FILTRATO SEQUENZIALE-----------
    public static List<QuizDone> list() {
        // Returns every QuizDone sorted by date ascending.
        Realm realm = Realm.getDefaultInstance();
        List<QuizDone> quizDones = realm.where(QuizDone.class).sort("date").findAll();
        // copyFromRealm detaches the objects, so they stay readable after the close on the next
        // line.
        quizDones = realm.copyFromRealm(quizDones);
        realm.close();
        return quizDones;
    }

    /**
     * Emits the total number of Ask rows with no filter.
     */
    public static Observable<Long> obCountListQuizFilter() {
        return Observable.create(emitter -> {
            try {
                emitter.onNext(countListQuizFilter());
                emitter.onComplete();
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }

    /**
     * Counts asks whose numberExtraction is not 0, optionally limited to one category.
     */
    public static Long countListQuizExtractedFilter(boolean hasCategory, int idCategory) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmResults<Ask> list = hasCategory ? realm.where(Ask.class).equalTo("idMinisterialCategories", idCategory).sort("numberExtraction").findAll() : realm.where(Ask.class).sort("numberExtraction").findAll();
        // This count covers every category even when hasCategory is true; it only feeds the early
        // return, which needs hasCategory false.
        long countExtracted = realm.where(Ask.class).greaterThan("numberExtraction", 0).count();
        // Without a category, if every ask has numberExtraction above 0 (for example 100 of 100),
        // that count is returned at once.
        if (!hasCategory && countExtracted == list.size()) {
            realm.commitTransaction();
            realm.close();
            return countExtracted;
        }
        // Otherwise it recounts with notEqualTo 0, which also admits negative values. Example: 60
        // of 100 asks with positive values gives 60.
        countExtracted = hasCategory ? realm.where(Ask.class).equalTo("idMinisterialCategories", idCategory).notEqualTo("numberExtraction", 0).count() : realm.where(Ask.class).notEqualTo("numberExtraction", 0).count();
        // The transaction only wraps reads here; it is committed and the Realm closed on both exit
        // paths.
        realm.commitTransaction();
        realm.close();
        return countExtracted;
    }

    /**
     * Picks up to numberQuiz random asks from one category.
     */
    private static List<Ask> getSequentialListQuiz(int idCategory, int numberQuiz) {
        List<Ask> listQuizSequential = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Ask> list = realm.where(Ask.class).equalTo("idMinisterialCategories", idCategory).sort("numberExtraction").findAll();
        realm.beginTransaction();
        // The copy is taken before the Realm closes, because managed results can't be read after
        // close.
        List<Ask> listAsk = realm.copyFromRealm(list);
        realm.commitTransaction();
        realm.close();
        // The shuffle is done on the detached copy, so the first numberQuiz elements are a random
        // subset.
        Collections.shuffle(listAsk);
        // Example: a category of 40 asks with numberQuiz 30 gives 30; with numberQuiz 50 the i <
        // size guard gives all 40; with numberQuiz 0 or less the result is empty.
        for (int i = 0; i < numberQuiz; i++) {
            if (i < listAsk.size()) {
                listQuizSequential.add(listAsk.get(i));
            }
        }
        return listQuizSequential;
    }

    /**
     * Counts all asks in the category, without a transaction, and closes the Realm before
     * returning.
     */
    public static Long countListQuizFilterFromCategory(int idCategory) {
        Realm realm = Realm.getDefaultInstance();
        long count = realm.where(Ask.class).equalTo("idMinisterialCategories", idCategory).count();
        realm.close();
        return count;
    }

    /**
     * Observable wrapper around countListQuizFilterFromCategory.
     */
    public static Observable<Long> getCountFromCategory(int idCategory) {
        return Observable.create(emitter -> {
            try {
                emitter.onNext(countListQuizFilterFromCategory(idCategory));
                emitter.onComplete();
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }

    /**
     * Counts every Ask row.
     */
    private static Long countListQuizFilter() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        long count = realm.where(Ask.class).count();
        realm.commitTransaction();
        realm.close();
        return count;
    }

    /**
     * Observable wrapper around countListQuizExtractedFilter; the category flag and id are passed
     * through unchanged.
     */
    public static Observable<Long> obCountListQuizExtractedFilter(boolean hasCategory, int idCategory) {
        return Observable.create(emitter -> {
            try {
                emitter.onNext(countListQuizExtractedFilter(hasCategory, idCategory));
                emitter.onComplete();
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }

    /**
     * Observable wrapper around getSequentialListQuiz; quizNumber is the maximum list size.
     */
    public static Observable<List<Ask>> obGetSequentialQuiz(int idCategory, int quizNumber) {
        return Observable.create(emitter -> {
            try {
                emitter.onNext(getSequentialListQuiz(idCategory, quizNumber));
                emitter.onComplete();
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }

    /**
     * Maps answer positions 0 to 4 to the prefixes "A." to "E.". Example: 2 gives "C.". Any other
     * value, negative ones included, falls to default and returns the empty string.
     */
    public static String getTag(int tag) {
        String initialTag = "";
        switch (tag) {
            default:
                break;
            case 0:
                initialTag = "A.";
                break;
            case 1:
                initialTag = "B.";
                break;
            case 2:
                initialTag = "C.";
                break;
            case 3:
                initialTag = "D.";
                break;
            case 4:
                initialTag = "E.";
                break;
        }
        return initialTag;
    }
}
