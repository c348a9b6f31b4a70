// Stand-in for the Realm Java database (its native runtime cannot run here): a query over one typed
// table of the in-memory store. Conditions are joined by "and", or() starts an alternative, and
// beginGroup()/endGroup() bracket a part. Field names may follow links ("ask.id").
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.function.IntPredicate;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    /**
     * Open groups, the innermost first. A group is a list of alternatives, each a list of
     * conditions that must all hold.
     */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private static boolean matches(List<List<Predicate<Object>>> group, Object o) {
        return group.stream().anyMatch(all -> all.stream().allMatch(p -> p.test(o)));
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private String check(String fieldName) {
        // Only the field name before the first dot is passed on to be checked here, so a link path
        // such as "ask.id" is not checked past its first field, unlike Realm, which rejects an
        // unknown field anywhere along the path when the condition is added.
        BaseRealm.field(clazz, fieldName.split("\\.")[0]);
        return fieldName;
    }

    private RealmQuery<E> compare(String fieldName, Object value, IntPredicate result) {
        check(fieldName);
        return add(o -> result.test(compareValues(BaseRealm.get(o, fieldName), value)));
    }

    /**
     * Orders nulls first; numbers of any type compare by value.
     */
    @SuppressWarnings("unchecked")
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) return a == b ? 0 : a == null ? -1 : 1;
        if (a instanceof Number && b instanceof Number) {
            boolean integral = !(a instanceof Double || a instanceof Float)
                    && !(b instanceof Double || b instanceof Float);
            if (!integral) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return compare(fieldName, value, r -> r == 0);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        return compare(fieldName, value, r -> r != 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, Object value) {
        return compare(fieldName, value, r -> r > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Object value) {
        return compare(fieldName, value, r -> r >= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Object value) {
        return compare(fieldName, value, r -> r <= 0);
    }

    public RealmQuery<E> in(String fieldName, Object[] values) {
        check(fieldName);
        return add(o -> {
            Object v = BaseRealm.get(o, fieldName);
            for (Object value : values) {
                if (compareValues(v, value) == 0) return true;
            }
            return false;
        });
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        List<List<Predicate<Object>>> group = groups.pop();
        return add(o -> matches(group, o));
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        check(fieldName);
        Comparator<Object> c = (a, b) ->
                compareValues(BaseRealm.get(a, fieldName), BaseRealm.get(b, fieldName));
        order = sortOrder == Sort.DESCENDING ? c.reversed() : c;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        // The matches are copied into a fixed list when findAll runs, so later writes to the store
        // never show up in these results, unlike Realm, whose results are live and update
        // themselves.
        List<E> found = new ArrayList<>();
        for (Object o : realm.store.snapshot(clazz)) {
            if (matches(groups.peekLast(), o)) found.add((E) o);
        }
        if (order != null) found.sort(order);
        return new RealmResults<>(realm.store, found);
    }

    public E findFirst() {
        List<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return findAll().size();
    }

    /**
     * The largest value of the field among the matches, or null when there is none.
     */
    public Number max(String fieldName) {
        check(fieldName);
        Number max = null;
        for (E o : findAll()) {
            Number v = (Number) BaseRealm.get(o, fieldName);
            if (v != null && (max == null || compareValues(v, max) > 0)) max = v;
        }
        return max;
    }
}
