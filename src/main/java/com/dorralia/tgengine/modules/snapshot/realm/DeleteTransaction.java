/*
 * Callback run inside a write transaction; unlike the other callbacks, it is given no realm.
 */
package com.dorralia.tgengine.modules.snapshot.realm;

public interface DeleteTransaction {
    void delete();
}
