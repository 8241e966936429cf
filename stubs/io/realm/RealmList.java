/*
 * Stand-in for Realm's RealmList (io.realm.RealmList); Realm is a native database that does not
 * load on the JVM. A list of links to stored objects.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmList<E extends RealmObject> implements Iterable<E> {

    private final List<E> mItems = new ArrayList<>();

    public void add(E object) {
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
