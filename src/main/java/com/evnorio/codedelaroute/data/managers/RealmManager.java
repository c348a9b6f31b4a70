/*
 * Helpers that begin a Realm transaction only if none is active, and close a Realm only if it is
 * still open.
 */
package com.evnorio.codedelaroute.data.managers;

import io.realm.Realm;

public class RealmManager {

    public static void openTransaction(Realm realm) {
        if (!realm.isInTransaction())
            realm.beginTransaction();
    }

    public static void closeTransaction(Realm realm) {
        if (!realm.isClosed())
            realm.close();
    }
}
