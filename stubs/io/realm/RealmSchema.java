// Stand-in for the Realm Java database (its native runtime cannot run here): the tables of an
// in-memory store. A model class gets its table when first used; a migration may create, rename
// and remove tables, and renaming or removing one moves or drops its stored objects too.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {

    private final BaseRealm.Store store;
    private final Map<String, RealmObjectSchema> tables = new LinkedHashMap<>();

    RealmSchema(BaseRealm.Store store) {
        this.store = store;
    }

    public boolean contains(String className) {
        return tables.containsKey(className);
    }

    public RealmObjectSchema get(String className) {
        return tables.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (contains(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema table = new RealmObjectSchema();
        tables.put(className, table);
        return table;
    }

    public RealmObjectSchema rename(String oldClassName, String newClassName) {
        if (!contains(oldClassName) || contains(newClassName)) {
            throw new IllegalArgumentException("Cannot rename " + oldClassName + " as "
                    + newClassName);
        }
        RealmObjectSchema table = tables.remove(oldClassName);
        tables.put(newClassName, table);
        if (store.rows.containsKey(oldClassName)) {
            store.rows.put(newClassName, store.rows.remove(oldClassName));
        }
        return table;
    }

    public void remove(String className) {
        if (tables.remove(className) == null) {
            throw new IllegalArgumentException("Class not found: " + className);
        }
        store.rows.remove(className);
    }

    /**
     * The table of a model class, described from its persisted fields the first time it is used.
     */
    RealmObjectSchema of(Class<?> c) {
        RealmObjectSchema table = tables.get(c.getSimpleName());
        if (table == null) {
            table = create(c.getSimpleName());
            for (Field f : BaseRealm.fields(c).values()) {
                table.addField(f.getName(), f.getType(), f.isAnnotationPresent(PrimaryKey.class)
                        ? new FieldAttribute[]{FieldAttribute.PRIMARY_KEY} : new FieldAttribute[0]);
            }
        }
        return table;
    }
}
