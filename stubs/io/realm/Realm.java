// Stand-in for the Realm Java database (its native runtime cannot run here): the typed instance of
// an in-memory store (see BaseRealm). Opening a configuration's store the first time fills it with
// the configuration's initialData; opening a store of an older schema version runs the
// configuration's migration on its schema. An async transaction runs later on the caller's looper.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {

    private static RealmConfiguration defaultConfiguration;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    Realm(RealmConfiguration configuration, Store store) {
        super(configuration, store);
    }

    public static void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        return getInstance(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration c) {
        synchronized (STORES) {
            Store store = STORES.get(c.name);
            if (store == null) {
                store = new Store(c.schemaVersion);
                STORES.put(c.name, store);
                if (c.initialData != null) {
                    try {
                        new Realm(c, store).executeTransaction(c.initialData);
                    } catch (RuntimeException e) {
                        // A store whose filling failed is not kept: the next opening tries again.
                        STORES.remove(c.name);
                        throw e;
                    }
                }
            } else if (store.version < c.schemaVersion) {
                if (c.migration == null) {
                    throw new IllegalStateException("Migration is required: schema version "
                            + store.version + " opened with " + c.schemaVersion);
                }
                DynamicRealm realm = new DynamicRealm(c, store);
                realm.beginTransaction();
                c.migration.migrate(realm, store.version, c.schemaVersion);
                store.version = c.schemaVersion;
                realm.close();
            }
            return new Realm(c, store);
        }
    }

    /**
     * Drops the configuration's store with all its content.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (STORES) {
            STORES.remove(configuration.name);
        }
        return true;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Field pk = primaryKey(clazz);
        if (pk == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key");
        }
        E o = newObject(clazz);
        write(pk, o, primaryKeyValue);
        store.insert(o);
        return o;
    }

    /**
     * Stores each JSON object of the array as an object of clazz; a nested object or array fills a
     * link or a list field. Fields missing from the JSON keep their default value.
     */
    public <E extends RealmModel> void createAllFromJson(Class<E> clazz, JSONArray json) {
        try {
            for (int i = 0; i < json.length(); i++) {
                copyIn(fromJson(clazz, json.getJSONObject(i)), new IdentityHashMap<>());
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not map Json to " + clazz.getSimpleName(), e);
        }
    }

    /**
     * A detached deep copy: later changes to it do not reach the store, and the other way round.
     */
    public <E extends RealmModel> E copyFromRealm(E object) {
        return (E) copyOut(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E o : objects) {
            copies.add((E) copyOut(o, done));
        }
        return copies;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            endTransaction();
            throw e;
        }
        commitTransaction();
    }

    /**
     * Runs the transaction on its own instance, posted to this thread's looper (the main one when
     * this thread has none), then calls onSuccess, or onError with what the transaction threw.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        new Handler(looper).post(() -> {
            Realm realm = getInstance(configuration);
            try {
                realm.executeTransaction(transaction);
            } catch (RuntimeException e) {
                realm.close();
                if (onError != null) onError.onError(e);
                return;
            }
            realm.close();
            if (onSuccess != null) onSuccess.onSuccess();
        });
    }

    /**
     * The stored counterpart of v: an object already stored is itself; another one is stored.
     * Links and lists follow.
     */
    private Object copyIn(Object v, Map<Object, Object> done) {
        if (v instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object e : (RealmList<?>) v) {
                list.add(copyIn(e, done));
            }
            return list;
        }
        if (!(v instanceof RealmModel) || store.contains(v)) return v;
        Object target = done.get(v);
        if (target != null) return target;
        Class<?> c = v.getClass();
        Field pk = primaryKey(c);
        target = newObject(c);
        if (pk != null) write(pk, target, read(pk, v));
        store.insert(target);
        done.put(v, target);
        for (Field f : fields(c).values()) {
            Object value = copyIn(read(f, v), done);
            boolean emptyList = value == null && f.getType() == RealmList.class;
            write(f, target, emptyList ? new RealmList<>() : value);
        }
        return target;
    }

    private static Object copyOut(Object v, Map<Object, Object> done) {
        if (v instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object e : (RealmList<?>) v) {
                list.add(copyOut(e, done));
            }
            return list;
        }
        if (!(v instanceof RealmModel)) return v;
        Object copy = done.get(v);
        if (copy == null) {
            copy = newObject(v.getClass());
            done.put(v, copy);
            for (Field f : fields(v.getClass()).values()) {
                write(f, copy, copyOut(read(f, v), done));
            }
        }
        return copy;
    }

    private static Object fromJson(Class<?> c, JSONObject json) throws JSONException {
        Object o = newObject(c);
        for (Field f : fields(c).values()) {
            if (!json.has(f.getName())) continue;
            Object v = json.get(f.getName());
            if (v == JSONObject.NULL) {
                v = null;
            } else if (f.getType() == RealmList.class) {
                Class<?> e = (Class<?>)
                        ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
                JSONArray array = (JSONArray) v;
                RealmList<Object> list = new RealmList<>();
                for (int i = 0; i < array.length(); i++) {
                    boolean model = RealmModel.class.isAssignableFrom(e);
                    list.add(model ? fromJson(e, array.getJSONObject(i)) : array.get(i));
                }
                v = list;
            } else if (RealmModel.class.isAssignableFrom(f.getType())) {
                v = fromJson(f.getType(), (JSONObject) v);
            }
            write(f, o, v);
        }
        return o;
    }
}
