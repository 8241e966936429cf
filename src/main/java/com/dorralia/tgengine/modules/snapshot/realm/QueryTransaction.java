/*
 * Callback handed an opened realm, outside any transaction, before that realm is closed.
 */
package com.dorralia.tgengine.modules.snapshot.realm;

import io.realm.Realm;

public interface QueryTransaction<T> {

    T query(Realm realm);
}
