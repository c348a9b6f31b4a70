// Stand-in for the Realm Java database (its native runtime cannot run here): the untyped instance
// of an in-memory store (see BaseRealm), through which a migration changes the store's schema.
package io.realm;

public class DynamicRealm extends BaseRealm {

    DynamicRealm(RealmConfiguration configuration, Store store) {
        super(configuration, store);
    }

    /**
     * Opens the configuration's store as it is, creating an empty one at the configuration's
     * schema version; neither initialData nor the migration runs here.
     */
    public static DynamicRealm getInstance(RealmConfiguration c) {
        synchronized (STORES) {
            Store store = STORES.computeIfAbsent(c.name, k -> new Store(c.schemaVersion));
            return new DynamicRealm(c, store);
        }
    }
}
