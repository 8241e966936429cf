/*
 * Stand-in for Realm's Sort order (io.realm.Sort); Realm is a native database that does not load on
 * the JVM.
 */
package io.realm;

public enum Sort {
    /**
     * No ASCENDING here, unlike Realm's Sort.
     */
    DESCENDING
}
