/*
 * Reads ManualParagraph rows from the default Realm as detached lists and hands them out through
 * RxJava Singles, one filtered on the idArgument field and one on id. Both Singles share
 * listManualParagraphs, which opens Realm, runs the query, copies the result and closes Realm on
 * every subscription, so the work runs on whatever thread subscribes.
 */
package com.evnorio.codedelaroute.data.managers;

import com.evnorio.codedelaroute.data.models.ManualParagraph;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.realm.Realm;

import java.util.List;

public class ManualManager {

    /**
     * Paragraphs of one argument, detached from Realm.
     */
    public static Single<List<ManualParagraph>> obListManualParagraphsesFilter(int idArgument) {
        return Single.create((SingleOnSubscribe<List<ManualParagraph>>) emitter -> emitter.onSuccess(listManualParagraphs("idArgument", idArgument)));
    }

    /**
     * The paragraph with this id, as a list of one (empty when there is none).
     */
    public static Single<List<ManualParagraph>> obManualParagraphsesFilter(int idManualParagraphs) {
        return Single.create((SingleOnSubscribe<List<ManualParagraph>>) emitter -> emitter.onSuccess(listManualParagraphs("id", idManualParagraphs)));
    }

    private static List<ManualParagraph> listManualParagraphs(String field, int value) {
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm detaches the results before the close on the next line; objects still
        // bound to Realm could not be read after that close.
        List<ManualParagraph> paragraphs = realm.copyFromRealm(realm.where(ManualParagraph.class).equalTo(field, value).findAll());
        realm.close();
        return paragraphs;
    }
}
