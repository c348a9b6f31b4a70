// Stand-in for the Realm Java database (its native runtime cannot run here): the accessor
// interface generated for RealmInt.
package io.realm;

public interface com_evnorio_codedelaroute_data_models_SupportModel_RealmIntRealmProxyInterface {
    int realmGet$value();

    void realmSet$value(int value);
}
