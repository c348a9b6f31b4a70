/*
 * Contract that takes a Realm schema version number and a GResponder typed to SchemaVersionRealm.
 */
package com.evnorio.codedelaroute.data.managers;

import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.SchemaVersionRealm;

public interface ReleaseCase {
    void getVersionSchemaRealm(long versionRealm, GResponder<SchemaVersionRealm> gResponder);
}
