// Stand-in for the Realm Java database (its native runtime cannot run here): the marker of model
// classes.
package io.realm;

public interface RealmModel {
}
