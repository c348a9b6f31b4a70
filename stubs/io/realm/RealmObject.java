// Stand-in for the Realm Java database (its native runtime cannot run here): the base class of
// model classes.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
