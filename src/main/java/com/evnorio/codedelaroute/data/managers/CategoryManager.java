/*
 * Reads categories, ask counts and finished quizzes from the default Realm; each call opens an
 * instance, copies out what it needs and closes it before returning. The Single variants defer
 * that work until subscription, so a caller can move it off the main thread. obMapCategoriesFilter
 * takes a category list, such as the one listCategoriesFilter returns, and keys its map by those
 * ids.
 */
package com.evnorio.codedelaroute.data.managers;

import com.evnorio.codedelaroute.data.models.Ask;
import com.evnorio.codedelaroute.data.models.Category;
import com.evnorio.codedelaroute.data.models.QuizDone;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryManager {

    public static Single<List<Category>> obListCategoriesFilter() {
        // Delegates to the synchronous method, so both give the same detached copies.
        return Single.create((SingleOnSubscribe<List<Category>>) emitter -> emitter.onSuccess(CategoryManager.listCategoriesFilter()));
    }

    public static List<Category> listCategoriesFilter() {
        Realm realm = Realm.getDefaultInstance();
        List<Category> categories = realm.copyFromRealm(realm.where(Category.class).findAll());
        realm.close();
        return categories;
    }

    /**
     * Number of asks of the category.
     */
    public static int countCategoryFilter(int idCategory) {
        Realm realm = Realm.getDefaultInstance();
        // Counts asks whose idMinisterialCategories equals the given id, so category ids and that
        // ask field must share one numbering.
        int count = (int) realm.where(Ask.class).equalTo("idMinisterialCategories", idCategory).count();
        realm.close();
        return count;
    }

    /**
     * Fails when no category has this id.
     */
    public static Single<Category> obCategoryFilter(int idCategory) {
        return Single.create((SingleOnSubscribe<Category>) emitter -> {
            Realm realm = Realm.getDefaultInstance();
            Category category = realm.where(Category.class).equalTo("id", idCategory).findFirst();
            // The copy is made before close, because a managed object cannot be read once its
            // Realm is closed.
            Category copy = category == null ? null : realm.copyFromRealm(category);
            realm.close();
            if (copy == null) {
                // A missing id becomes an error and not a null, because an RxJava Single cannot
                // emit null.
                emitter.onError(new IllegalArgumentException("No category " + idCategory));
            } else {
                emitter.onSuccess(copy);
            }
        });
    }

    /**
     * Every quiz held so far, grouped by the category id of its ask. Each listed category gets an
     * entry, empty when none of its asks was held.
     */
    public static Single<Map<Integer, List<QuizDone>>> obMapCategoriesFilter(List<Category> categories) {
        return Single.create((SingleOnSubscribe<Map<Integer, List<QuizDone>>>) emitter -> {
            Map<Integer, List<QuizDone>> map = new HashMap<>();
            for (Category category : categories) {
                // Pre-filled, so each listed category has a list even with no quiz, and quizzes of
                // unlisted categories find no entry and are dropped below.
                map.put(category.getId(), new ArrayList<>());
            }
            Realm realm = Realm.getDefaultInstance();
            List<QuizDone> quizzes = realm.copyFromRealm(realm.where(QuizDone.class).findAll());
            realm.close();
            for (QuizDone quizDone : quizzes) {
                // Example: with categories {1, 2}, a quiz whose ask has category id 2 joins entry
                // 2, while one with id 4 gets null here and is skipped.
                List<QuizDone> list = map.get(quizDone.getAsk().getIdMinisterialCategories());
                if (list != null) {
                    list.add(quizDone);
                }
            }
            emitter.onSuccess(map);
        });
    }
}
