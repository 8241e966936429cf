/*
 * Stand-in for Realm (io.realm.Realm), a native mobile database whose library does not load on the
 * JVM. Each realm file is an in-memory store kept for the life of the process and shared by every
 * Realm opened on that file. Only the members this code calls exist.
 */
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Realm {

    // Stores by file path; each holds the objects of every class stored in that file
    private static final HashMap<String, HashMap<Class<?>, List<ao>>> sStores = new HashMap<>();

    private final HashMap<Class<?>, List<ao>> mStore;
    private boolean mInTransaction;
    private boolean mClosed;
    // Objects stored since the transaction began, for cancelTransaction
    private final List<ao> mAdded = new ArrayList<>();

    private Realm(HashMap<Class<?>, List<ao>> store) {
        mStore = store;
    }

    /**
     * Realm.getInstance(configuration): opens the store of the configured file, creating it on first use.
     */
    public static synchronized Realm b(al configuration) {
        HashMap<Class<?>, List<ao>> store = sStores.get(configuration.path());
        if (store == null) {
            store = new HashMap<>();
            sStores.put(configuration.path(), store);
        }
        return new Realm(store);
    }

    /**
     * where(clazz)
     */
    public <E extends ao> ar<E> b(Class<E> clazz) {
        return new ar<>(objects(clazz));
    }

    /**
     * createObject(clazz): a new stored object whose list fields start empty.
     */
    public <E extends ao> E a(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            E object = constructor.newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                if (field.getType() == am.class) {
                    field.setAccessible(true);
                    field.set(object, new am<>());
                }
            }
            objects(clazz).add(object);
            if (mInTransaction) {
                mAdded.add(object);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    /**
     * copyToRealm(object): stores an object that is not stored yet.
     */
    public <E extends ao> E b(E object) {
        List<ao> objects = objects(object.getClass());
        if (!objects.contains(object)) {
            objects.add(object);
            if (mInTransaction) {
                mAdded.add(object);
            }
        }
        return object;
    }

    public boolean isInTransaction() {
        return mInTransaction;
    }

    public void beginTransaction() {
        mInTransaction = true;
        mAdded.clear();
    }

    /**
     * Drops the objects stored since beginTransaction. Field writes to objects that were already
     * stored are not undone by this stand-in.
     */
    public void cancelTransaction() {
        for (ao object : mAdded) {
            objects(object.getClass()).remove(object);
        }
        mInTransaction = false;
    }

    public void commitTransaction() {
        mInTransaction = false;
    }

    public void close() {
        mClosed = true;
    }

    public boolean isClosed() {
        return mClosed;
    }

    /**
     * isClosed()
     */
    public boolean k() {
        return isClosed();
    }

    private List<ao> objects(Class<?> clazz) {
        List<ao> objects = mStore.get(clazz);
        if (objects == null) {
            objects = new ArrayList<>();
            mStore.put(clazz, objects);
        }
        return objects;
    }
}
