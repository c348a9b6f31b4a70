// Stand-in for the Realm Java database (its native runtime cannot run here): attributes of a field
// added to a schema.
package io.realm;

public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
