// Stand-in for the Realm Java database (its native runtime cannot run here): what Realm and
// DynamicRealm share. Each store lives in memory under its configuration's name. Its typed tables
// hold the model objects themselves, so a change made to a stored object is what later queries
// see; fields are read and written by reflection. Transactions mark the instance, they are not
// rolled back.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseRealm implements Closeable {

    static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();

    static final class Store {
        long version;
        final RealmSchema schema = new RealmSchema(this);
        final Map<String, List<Object>> rows = new HashMap<>();
        private final Set<Object> stored = Collections.newSetFromMap(new IdentityHashMap<>());

        Store(long version) {
            this.version = version;
        }

        private List<Object> table(Class<?> c) {
            schema.of(c);
            return rows.computeIfAbsent(c.getSimpleName(), k -> new ArrayList<>());
        }

        synchronized List<Object> snapshot(Class<?> c) {
            return new ArrayList<>(table(c));
        }

        synchronized boolean contains(Object o) {
            return stored.contains(o);
        }

        /**
         * The stored object of class c whose primary key equals key, or null.
         */
        synchronized Object find(Class<?> c, Object key) {
            Field pk = primaryKey(c);
            for (Object o : table(c)) {
                if (RealmQuery.compareValues(read(pk, o), key) == 0) return o;
            }
            return null;
        }

        synchronized void insert(Object o) {
            Field pk = primaryKey(o.getClass());
            if (pk != null && find(o.getClass(), read(pk, o)) != null) {
                throw new IllegalArgumentException("Primary key value already exists: "
                        + read(pk, o));
            }
            table(o.getClass()).add(o);
            stored.add(o);
        }

        synchronized void delete(Object o) {
            table(o.getClass()).remove(o);
            stored.remove(o);
        }
    }

    final RealmConfiguration configuration;
    final Store store;
    private boolean inTransaction;
    private boolean closed;

    BaseRealm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) throw new IllegalStateException("Not in a write transaction");
        inTransaction = false;
    }

    void endTransaction() {
        inTransaction = false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    @Override
    public void close() {
        inTransaction = false;
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public RealmSchema getSchema() {
        return store.schema;
    }

    /**
     * Persisted fields of a model class by name: not static, transient or @Ignore.
     */
    static Map<String, Field> fields(Class<?> c) {
        return FIELDS.computeIfAbsent(c, k -> {
            Map<String, Field> m = new LinkedHashMap<>();
            for (Class<?> t = k; t != RealmObject.class && t != Object.class;
                 t = t.getSuperclass()) {
                for (Field f : t.getDeclaredFields()) {
                    int skipped = f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT);
                    if (skipped == 0 && !f.isSynthetic() && !f.isAnnotationPresent(Ignore.class)) {
                        f.setAccessible(true);
                        m.putIfAbsent(f.getName(), f);
                    }
                }
            }
            return m;
        });
    }

    static Field field(Class<?> c, String name) {
        Field f = fields(c).get(name);
        if (f == null) {
            throw new IllegalArgumentException("Invalid field name: " + name);
        }
        return f;
    }

    static Field primaryKey(Class<?> c) {
        for (Field f : fields(c).values()) {
            if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        }
        return null;
    }

    /**
     * Value at a field path such as "ask.id"; null when a link on the way is null.
     */
    static Object get(Object o, String path) {
        for (String name : path.split("\\.")) {
            if (o == null) return null;
            o = read(field(o.getClass(), name), o);
        }
        return o;
    }

    static Object read(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field f, Object o, Object value) {
        try {
            f.set(o, convert(value, f.getType()));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Numbers take the field's number type; a number given for a Date is its time in millis.
     */
    private static Object convert(Object v, Class<?> type) {
        if (!(v instanceof Number)) return v;
        Number n = (Number) v;
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        if (type == short.class || type == Short.class) return n.shortValue();
        if (type == byte.class || type == Byte.class) return n.byteValue();
        if (type == Date.class) return new Date(n.longValue());
        return v;
    }

    /**
     * A new object of a model class; its list fields start empty, as stored lists never are null.
     */
    static <E> E newObject(Class<E> c) {
        try {
            Constructor<E> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            E o = k.newInstance();
            for (Field f : fields(c).values()) {
                if (f.getType() == RealmList.class) write(f, o, new RealmList<>());
            }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + c.getSimpleName(), e);
        }
    }
}
