/*
 * Stand-in for Realm's RealmQuery (io.realm.RealmQuery); Realm is a native database that does not
 * load on the JVM. Filters the stored objects of one class by field equality.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final List<RealmObject> mObjects;
    private final List<String> mFieldNames = new ArrayList<>();
    private final List<String> mValues = new ArrayList<>();

    RealmQuery(List<RealmObject> objects) {
        mObjects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // Unknown field names go unchecked here; Realm throws at equalTo, this stub only in
        // findAll when objects exist.
        mFieldNames.add(fieldName);
        mValues.add(value);
        return this;
    }

    /**
     * The stored objects that match every filter.
     */
    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (RealmObject object : mObjects) {
            boolean matching = true;
            for (int i = 0; i < mFieldNames.size(); i++) {
                matching &= Objects.equals(valueOf(object, mFieldNames.get(i)), mValues.get(i));
            }
            if (matching) {
                matches.add((E) object);
            }
        }
        return new RealmResults<>(matches, mObjects);
    }

    /**
     * The value of the named field, declared by the object's class or a superclass.
     */
    static Object valueOf(Object object, String fieldName) {
        for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getName());
    }
}
