/*
 * Stand-in for Realm's RealmResults (io.realm.as) as of Realm 0.88, whose sort works in place and
 * whose clear deletes the results from the realm; Realm is a native database that does not load on
 * the JVM.
 */
package io.realm;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class as<E extends ao> implements Iterable<E> {

    private final List<E> mMatches;
    private final List<ao> mObjects;

    as(List<E> matches, List<ao> objects) {
        mMatches = matches;
        mObjects = objects;
    }

    /**
     * sort(fieldName, order), in place; null values come first in ascending order.
     */
    public void a(final String fieldName, aw order) {
        Comparator<E> comparator = new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E left, E right) {
                Comparable<Object> l = (Comparable<Object>) ar.valueOf(left, fieldName);
                Object r = ar.valueOf(right, fieldName);
                return l == null ? (r == null ? 0 : -1) : (r == null ? 1 : l.compareTo(r));
            }
        };
        Collections.sort(mMatches, order == aw.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
    }

    /**
     * get(location)
     */
    public E a(int location) {
        return mMatches.get(location);
    }

    public int size() {
        return mMatches.size();
    }

    /**
     * Deletes the results from the realm.
     */
    public void clear() {
        mObjects.removeAll(mMatches);
        mMatches.clear();
    }

    @Override
    public Iterator<E> iterator() {
        return mMatches.iterator();
    }
}
