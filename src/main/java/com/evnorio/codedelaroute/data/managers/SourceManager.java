/*
 * Looks up the stored Source with the given id in the default Realm and returns its text from a
 * detached copy; the id must exist.
 */
package com.evnorio.codedelaroute.data.managers;

import com.evnorio.codedelaroute.data.models.Source;

import io.realm.Realm;

public class SourceManager {

    public static String getSource(int idSource) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        Source source =realm.copyFromRealm( realm.where(Source.class).equalTo("id",idSource).findFirst());

        realm.commitTransaction();
        realm.close();

        return source.getSource();
    }

}
