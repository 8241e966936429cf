/*
 * Runs realm work supplied as callbacks and wraps writes in a transaction that can nest. A static
 * map records, per realm, how many levels have begun through beginTransaction. Only the outermost
 * commit or cancel reaches the realm; inner levels just lower the depth. The delete, insert and
 * query paths open a realm by name and close it in finally, while the create path uses a realm the
 * caller supplies and leaves it open.
 */
package com.dorralia.tgengine.modules.snapshot.realm;

import com.dorralia.tgengine.app.ResourceHelper;
import com.dorralia.tgengine.realm.helper.RealmStorageHelper;

import io.realm.Realm;

import java.util.HashMap;

public class TransactionExecutor {

    // Nesting depth of the transactions opened through this class, per realm
    private static HashMap<Realm, Integer> sRealmTransactionCounter = new HashMap<Realm, Integer>();

    /**
     * Starts a real transaction only when the realm has none and records depth 1; otherwise it
     * raises the depth. For example, two nested calls leave the depth at 2 while the realm holds a
     * single transaction.
     */
    private static void beginTransaction(Realm realm) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
            sRealmTransactionCounter.put(realm, 1);
        } else
        {
            int count = sRealmTransactionCounter.get(realm);
            sRealmTransactionCounter.put(realm, ++count);
        }
    }

    /**
     * Pairs with beginTransaction. Depth 2 becomes 1 with nothing committed, and only the call
     * that finds 1 commits and removes the entry, so writes from nested callbacks land in one
     * commit.
     */
    private static void commitTransaction(Realm realm) {

        int count = sRealmTransactionCounter.get(realm);
        if (count == 1) {
            realm.commitTransaction();
            sRealmTransactionCounter.remove(realm);
        } else
        {
            sRealmTransactionCounter.put(realm, --count);
        }
    }

    /**
     * Called when a callback throws. Like commitTransaction, only the outermost level acts: it
     * cancels the real transaction and drops the recorded depth.
     */
    private static void cancelTransaction(Realm realm) {
        int count = sRealmTransactionCounter.get(realm);
        if (count == 1) {
            realm.cancelTransaction();
            sRealmTransactionCounter.remove(realm);
        } else
        {
            sRealmTransactionCounter.put(realm, --count);
        }
    }

    /**
     * Does nothing when the transaction or the realm is null. delete receives no realm; the
     * transaction is begun on the instance fetched by name. A RuntimeException cancels at this
     * level and is rethrown, and finally closes the realm whenever one was obtained.
     */
    public static void executeDeleteTransaction(String realmName, DeleteTransaction transaction)
    {
        if (transaction != null) {
            Realm realm = null;
            try {
                realm = RealmStorageHelper.getRealmForName(ResourceHelper.getContext(), realmName);
                if (realm != null) {

                    beginTransaction(realm);
                    try {
                        transaction.delete();
                    } catch (RuntimeException e) {
                        cancelTransaction(realm);
                        throw e;
                    }
                    commitTransaction(realm);
                }
            } finally
            {
                if (realm != null) {
                    realm.close();
                }
            }
        }
    }

    /**
     * Same flow as the delete path, except that the callback is handed the realm holding the
     * transaction.
     */
    public static void executeInsertTransaction(String realmName, InsertTransaction transaction)
    {
        if (transaction != null) {
            Realm realm = null;
            try {
                realm = RealmStorageHelper.getRealmForName(ResourceHelper.getContext(), realmName);
                if (realm != null) {

                    beginTransaction(realm);
                    try {
                        transaction.insert(realm);
                    } catch (RuntimeException e) {
                        cancelTransaction(realm);
                        throw e;
                    }
                    commitTransaction(realm);
                }
            } finally
            {
                if (realm != null) {
                    realm.close();
                }
            }
        }
    }

    /**
     * No transaction is begun. The result is returned from inside try, so finally closes the realm
     * before the caller receives it. Returns null when the callback or the realm is null.
     */
    public static <T> T executeQueryTransaction(String realmName, QueryTransaction<T> transaction)
    {
        T result = null;
        if (transaction != null) {

            Realm realm = null;
            try {
                realm = RealmStorageHelper.getRealmForName(ResourceHelper.getContext(), realmName);
                if (realm != null) {

                    return transaction.query(realm);
                }
            } finally
            {
                if (realm != null) {
                    realm.close();
                }
            }
        }

        return result;
    }


    /**
     * The realm belongs to the caller and is not closed here. Called from inside another callback
     * on the same realm, it only raises and lowers the depth, leaving the commit to the outer
     * level. Returns null when skipped or when create returns null.
     */
    public static <T> T executeCreateObjectTransaction(Realm realm, CreateObjectTransaction<T> transaction)
    {
        T result = null;

        if (realm != null && !realm.isClosed() && transaction != null) {

            beginTransaction(realm);
            try {
                result = transaction.create(realm);
            } catch (RuntimeException e) {
                cancelTransaction(realm);
                throw e;
            }
            commitTransaction(realm);
        }

        return result;
    }

}
