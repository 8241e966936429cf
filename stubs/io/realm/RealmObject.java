/*
 * Stand-in for Realm's RealmObject (io.realm.RealmObject), the base of stored classes; Realm is a
 * native database that does not load on the JVM.
 */
package io.realm;

public abstract class RealmObject {
}
