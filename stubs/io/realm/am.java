/*
 * Stand-in for Realm's RealmList (io.realm.am); Realm is a native database that does not load on
 * the JVM. A list of links to stored objects.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class am<E extends ao> implements Iterable<E> {

    private final List<E> mItems = new ArrayList<>();

    /**
     * add(object)
     */
    public void a(E object) {
        mItems.add(object);
    }

    @Override
    public Iterator<E> iterator() {
        return mItems.iterator();
    }

    /**
     * Unlinks every entry; the linked objects stay stored.
     */
    public void clear() {
        mItems.clear();
    }
}
