/*
 * Callback handed the opened realm while a write transaction on it is open.
 */
package com.dorralia.tgengine.modules.snapshot.realm;

import io.realm.Realm;

public interface InsertTransaction {
    void insert(Realm realm);
}
