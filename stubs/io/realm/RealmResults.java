/*
 * Stand-in for Realm's RealmResults (io.realm.RealmResults) as of Realm 0.88, whose sort works in
 * place and whose clear deletes the results from the realm; Realm is a native database that does
 * not load on the JVM.
 */
package io.realm;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E extends RealmObject> implements Iterable<E> {

    private final List<E> mMatches;
    private final List<RealmObject> mObjects;

    RealmResults(List<E> matches, List<RealmObject> objects) {
        mMatches = matches;
        mObjects = objects;
    }

    /**
     * Sorts in place; null values come first in ascending order.
     */
    public void sort(final String fieldName, Sort order) {
        Comparator<E> comparator = new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E left, E right) {
                Comparable<Object> l = (Comparable<Object>) RealmQuery.valueOf(left, fieldName);
                Object r = RealmQuery.valueOf(right, fieldName);
                return l == null ? (r == null ? 0 : -1) : (r == null ? 1 : l.compareTo(r));
            }
        };
        Collections.sort(mMatches, order == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
    }

    public E get(int location) {
        return mMatches.get(location);
    }

    public int size() {
        return mMatches.size();
    }

    /**
     * Deletes the results from the realm.
     */
    public void clear() {
        // No transaction is needed here; Realm throws outside one.
        mObjects.removeAll(mMatches);
        mMatches.clear();
    }

    @Override
    public Iterator<E> iterator() {
        return mMatches.iterator();
    }
}
