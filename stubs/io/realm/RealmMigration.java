// Stand-in for the Realm Java database (its native runtime cannot run here): the step that
// upgrades a store opened with a newer schema version.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
