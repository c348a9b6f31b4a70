// Stand-in for the Realm Java database (its native runtime cannot run here): marker of the model classes.
package io.realm;

public interface RealmModel {
}
