// Stand-in for the Realm Java database (its native runtime cannot run here): the interface of
// generated proxy classes. The store keeps the model objects themselves, so none is a proxy.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
