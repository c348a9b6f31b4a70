// Stand-in for the Realm Java database (its native runtime cannot run here): sort order of a query.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
