/*
 * Callback run by the executor inside a write transaction, returning what it builds.
 */
package com.dorralia.tgengine.modules.snapshot.realm;

import io.realm.Realm;

public interface CreateObjectTransaction<T> {
    T create(Realm realm);
}
