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
    private static final HashMap<String, HashMap<Class<?>, List<RealmObject>>> sStores = new HashMap<>();

    private final HashMap<Class<?>, List<RealmObject>> mStore;
    private boolean mInTransaction;
    private boolean mClosed;
    // Objects stored since the transaction began, for cancelTransaction
    private final List<RealmObject> mAdded = new ArrayList<>();

    private Realm(HashMap<Class<?>, List<RealmObject>> store) {
        mStore = store;
    }

    /**
     * Opens the store of the configured file, creating it on first use.
     */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        HashMap<Class<?>, List<RealmObject>> store = sStores.get(configuration.path());
        if (store == null) {
            store = new HashMap<>();
            sStores.put(configuration.path(), store);
        }
        return new Realm(store);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(objects(clazz));
    }

    /**
     * A new stored object whose list fields start empty.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        // Works outside a transaction too, unlike Realm, which throws IllegalStateException there.
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            E object = constructor.newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                if (field.getType() == RealmList.class) {
                    field.setAccessible(true);
                    field.set(object, new RealmList<>());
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
     * Stores an object that is not stored yet.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        // Stores and returns the same object even outside a transaction; Realm throws there and
        // returns a managed copy.
        List<RealmObject> objects = objects(object.getClass());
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
        for (RealmObject object : mAdded) {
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

    private List<RealmObject> objects(Class<?> clazz) {
        List<RealmObject> objects = mStore.get(clazz);
        if (objects == null) {
            objects = new ArrayList<>();
            mStore.put(clazz, objects);
        }
        return objects;
    }
}
