/*
 * Wraps a Realm query in an RxJava Single: the query runs at subscription, on the subscribing
 * thread unless a scheduler is applied, and opens and closes its own Realm instance.
 */
package com.evnorio.codedelaroute.data.managers;

import com.evnorio.codedelaroute.data.models.Argument;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.realm.Realm;

import java.util.List;

public class ArgumentManager {

    /**
     * Arguments of one category, detached from Realm.
     */
    public static Single<List<Argument>> obListArgumentFilter(int idMinisterialCategories) {
        return Single.create((SingleOnSubscribe<List<Argument>>) emitter -> {
            Realm realm = Realm.getDefaultInstance();
            // copyFromRealm detaches the rows, so they stay readable after the instance is closed
            // on the next line.
            List<Argument> arguments = realm.copyFromRealm(realm.where(Argument.class).equalTo("idMinisterialCategories", idMinisterialCategories).findAll());
            realm.close();
            emitter.onSuccess(arguments);
        });
    }
}
