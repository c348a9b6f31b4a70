// Stand-in for the Realm Java database (its native runtime cannot run here): the fields of one
// table of an in-memory store, which a migration may add, rename and remove.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {

    private final Map<String, Class<?>> fields = new LinkedHashMap<>();

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType,
                                      FieldAttribute... attributes) {
        if (hasField(fieldName)) {
            throw new IllegalArgumentException("Field already exists: " + fieldName);
        }
        fields.put(fieldName, fieldType);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return addField(fieldName, RealmList.class);
    }

    public RealmObjectSchema removeField(String fieldName) {
        if (!hasField(fieldName)) {
            throw new IllegalStateException("Field does not exist: " + fieldName);
        }
        fields.remove(fieldName);
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        if (!hasField(currentFieldName) || hasField(newFieldName)) {
            throw new IllegalArgumentException("Cannot rename " + currentFieldName + " as "
                    + newFieldName);
        }
        fields.put(newFieldName, fields.remove(currentFieldName));
        return this;
    }
}
