// Stand-in for the Realm Java database (its native runtime cannot run here): the stored objects a
// query found, in its order.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final BaseRealm.Store store;
    private final List<E> rows;

    RealmResults(BaseRealm.Store store, List<E> rows) {
        this.store = store;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public boolean deleteFirstFromRealm() {
        if (rows.isEmpty()) return false;
        store.delete(rows.remove(0));
        return true;
    }

    public boolean deleteAllFromRealm() {
        if (rows.isEmpty()) return false;
        for (E o : rows) {
            store.delete(o);
        }
        rows.clear();
        return true;
    }
}
