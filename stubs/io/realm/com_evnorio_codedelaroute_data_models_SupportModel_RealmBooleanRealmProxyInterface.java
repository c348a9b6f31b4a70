// Stand-in for the Realm Java database (its native runtime cannot run here): the accessor
// interface generated for RealmBoolean.
package io.realm;

public interface com_evnorio_codedelaroute_data_models_SupportModel_RealmBooleanRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int id);

    boolean realmGet$aBoolean();

    void realmSet$aBoolean(boolean aBoolean);
}
