/*
 * Stores and loads two kinds of game snapshot, multiscenes and timeline, in Realm, separated by
 * game id. Each public method checks its string arguments, then hands a callback to
 * TransactionExecutor keyed by gameId. Inside that callback, the shared helpers getGameSnapshot
 * and getGameSnapshotByField find the Realm objects, and RLMModelMapper or
 * RLMModelCollectionMapper converts them to or from the vendor model types. Saves match on "name"
 * and either build a new Realm object or refresh the one found. Updates match on "objectID" and
 * only touch a row that already exists. Callers share one instance, obtained through getInstance.
 */
package com.dorralia.tgengine.realm.storage;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dorralia.tgengine.modules.snapshot.mapper.RLMModelCollectionMapper;
import com.dorralia.tgengine.modules.snapshot.mapper.RLMModelMapper;
import com.dorralia.tgengine.modules.snapshot.realm.DeleteTransaction;
import com.dorralia.tgengine.modules.snapshot.realm.InsertTransaction;
import com.dorralia.tgengine.modules.snapshot.realm.QueryTransaction;
import com.dorralia.tgengine.modules.snapshot.realm.TransactionExecutor;
import com.dorralia.tgengine.realm.snapshot.RLMMultiscenesGameSnapshotModel;
import com.dorralia.tgengine.realm.snapshot.RLMTimelineGameSnapshotModel;
import com.dorralia.tgengine.vendor.model.snapshot.MultiscenesGameSnapshotModel;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;
import com.dorralia.tgengine.vendor.storage.StorageStrategy;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * The multiscenes and timeline methods mirror each other step for step, so a change to one family
 * usually needs the same change in the other.
 */
public class RealmStorageStrategy implements StorageStrategy {

    /**
     * Lazily created singleton. Once set, it is returned for every later call, whatever context
     * those calls pass.
     */
    private static RealmStorageStrategy sInstance;
    private Context mContext;

    /**
     * Private so that instances come only from getInstance.
     */
    private RealmStorageStrategy(Context context) {
        mContext = context;
    }

    // common
    final <T extends RealmObject> List<T> getGameSnapshot(Realm realm, final Class<T> clazz) {
        // Stays null when no Realm is supplied, so callers can tell "no realm" (null) from "no
        // rows" (an empty list).
        List<T> gameSnapshots = null;
        if (realm != null) {
            gameSnapshots = new ArrayList<>();
            // The query covers every stored object of the given class, with no filter.
            RealmQuery<T> query = realm.where(clazz);
            RealmResults<T> results = query.findAll();
            results.sort("updateAt", Sort.DESCENDING);
            // Copies the Realm results into a plain ArrayList, because the collection mappers take
            // a List; the elements are still the Realm objects themselves.
            for (T result : results) {
                gameSnapshots.add(result);
            }
        }
        return gameSnapshots;
    }

    /**
     * The field name must match a field of the Realm model class, here "name" or "objectID";
     * renaming a model field without updating these strings breaks the query at runtime.
     */
    final <T extends RealmObject> T getGameSnapshotByField(Realm realm, final String fieldName, final String value, Class<T> clazz) {
        T gameSnapshot = null;
        if (realm != null) {
            RealmQuery<T> query = realm.where(clazz);
            query.equalTo(fieldName, value);
            RealmResults<T> results = query.findAll();
            // If several objects share the value, only the first in the results is returned; none
            // gives null.
            if (results.size() > 0) {
                gameSnapshot = results.get(0);
            }
        }
        return gameSnapshot;
    }

    /**
     * Takes snapshotName before gameId, the reverse of the public delete methods, and does nothing
     * unless both are non-empty.
     */
    private <T extends RealmObject> void deleteGameSnapshotBySnapshotName(final String snapshotName, final String gameId,
                                                                 final Class<T> clazz) {
        if (!TextUtils.isEmpty(snapshotName) && !TextUtils.isEmpty(gameId)) {
            TransactionExecutor.executeDeleteTransaction(gameId, new DeleteTransaction() {
                public void delete() {
                    // The lookup runs as a nested query transaction for the same gameId, from
                    // inside the delete callback.
                    RealmResults<T> results = TransactionExecutor.executeQueryTransaction(gameId, new QueryTransaction<RealmResults<T>>() {
                        @Override
                        public RealmResults<T> query(Realm realm) {
                            RealmQuery<T> query = realm.where(clazz);
                            query.equalTo("name", snapshotName);
                            return query.findAll();
                        }
                    });
                    // The null check covers the case where the query transaction returns no
                    // results object.
                    if (results != null) {
                        results.clear();
                    }
                }
            });
        }
    }


    /**
     * A null context before the first successful call leaves sInstance unset and returns null.
     */
    public static RealmStorageStrategy getInstance(Context context) {
        if (sInstance == null && context != null) {
            // A non-Application context, such as an Activity, is swapped for its application
            // context, so the long-lived singleton does not hold on to a shorter-lived component.
            if (!(context instanceof Application)) {
                context = context.getApplicationContext();
            }
            sInstance = new RealmStorageStrategy(context);
        }
        return sInstance;
    }

    @Override
    public List<MultiscenesGameSnapshotModel> getMultiscenesGameSnapshotsByGameID(final String gameId) {
        // An empty or null gameId returns null without touching storage. Otherwise the mapping
        // runs inside the callback, while the Realm handed to it is in use.
        return TextUtils.isEmpty(gameId) ? null : TransactionExecutor.executeQueryTransaction(gameId, new QueryTransaction<List<MultiscenesGameSnapshotModel>>() {
            @Override
            public List<MultiscenesGameSnapshotModel> query(Realm realm) {
                return RLMModelCollectionMapper.rawMultiscensGameSnapshotModelsFromRealmObjects(getGameSnapshot(realm, RLMMultiscenesGameSnapshotModel.class));
            }
        });
    }

    @Override
    public MultiscenesGameSnapshotModel getMultiscenesGameSnapshotBySnapshotName(final String gameId, final String snapshotName) {
        // Both ids must be non-empty, or the result is null. A name with no match passes null into
        // the mapper.
        return !TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(snapshotName) ?
                TransactionExecutor.executeQueryTransaction(gameId, new QueryTransaction<MultiscenesGameSnapshotModel>() {
            @Override
            public MultiscenesGameSnapshotModel query(Realm realm) {
                RLMMultiscenesGameSnapshotModel rlmMultiscenesGameSnapshotModel = getGameSnapshotByField(realm, "name",
                        snapshotName, RLMMultiscenesGameSnapshotModel.class);
                return RLMModelMapper.rawMultiscenesGameSnapshotModelFromRealmModel(rlmMultiscenesGameSnapshotModel);
            }
        }) : null;
    }

    @Override
    public MultiscenesGameSnapshotModel getMultiscenesGameSnapshotBySnapshotId(final String gameId, final String snapshotId) {
        // Same as the lookup by name, but it matches the "objectID" field against snapshotId.
        return !TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(snapshotId) ?
                TransactionExecutor.executeQueryTransaction(gameId, new QueryTransaction<MultiscenesGameSnapshotModel>() {
                    @Override
                    public MultiscenesGameSnapshotModel query(Realm realm) {
                        RLMMultiscenesGameSnapshotModel rlmMultiscenesGameSnapshotModel = getGameSnapshotByField(realm, "objectID",
                                snapshotId, RLMMultiscenesGameSnapshotModel.class);
                        return RLMModelMapper.rawMultiscenesGameSnapshotModelFromRealmModel(rlmMultiscenesGameSnapshotModel);
                    }
                }) : null;
    }

    @Override
    public void saveMultiscenes(final String gameId, final String snapshotName, final MultiscenesGameSnapshotModel data) {
        // Only snapshotName and data are checked here; gameId goes to the executor unchecked,
        // unlike in the getters.
        if (!TextUtils.isEmpty(snapshotName) && data != null) {
            TransactionExecutor.executeInsertTransaction(gameId, new InsertTransaction() {
                @Override
                public void insert(Realm realm) {
                    // Works as an upsert keyed on "name": saving twice under one name refreshes
                    // the first object rather than adding a second.
                    RLMMultiscenesGameSnapshotModel rlmMultiscenesGameSnapshotModel =
                            getGameSnapshotByField(realm, "name", snapshotName, RLMMultiscenesGameSnapshotModel.class);
                    if (rlmMultiscenesGameSnapshotModel == null) {
                        // No stored object has this name, so the mapper builds one from the raw
                        // model.
                        rlmMultiscenesGameSnapshotModel = RLMModelMapper.realmMultiScenesGameSnapshotModelFromRawModel(realm, data);
                    } else {
                        // An object already exists, so the mapper writes data's values into it.
                        RLMModelMapper.setupRLMMultiscenesGameSnapshotModel(realm, data, rlmMultiscenesGameSnapshotModel);
                    }
                    // This guard covers a mapper that returns null when building a new object.
                    if (rlmMultiscenesGameSnapshotModel != null) {
                        realm.copyToRealm(rlmMultiscenesGameSnapshotModel);
                    }
                }
            });

        }
    }

    @Override
    public List<TimelineGameSnapshotModel> getTimelineGameSnapshotsByGameID(final String gameId) {
        // The timeline counterpart of getMultiscenesGameSnapshotsByGameID: an empty gameId gives
        // null, an empty table gives an empty mapped list.
        return TextUtils.isEmpty(gameId) ? null : TransactionExecutor.executeQueryTransaction(gameId, new QueryTransaction<List<TimelineGameSnapshotModel>>() {
            @Override
            public List<TimelineGameSnapshotModel> query(Realm realm) {
                return RLMModelCollectionMapper.rawTimelineGameSnapshotModelsFromRealmObjects(getGameSnapshot(realm, RLMTimelineGameSnapshotModel.class));
            }
        });
    }

    @Override
    public TimelineGameSnapshotModel getTimelineGameSnapshotBySnapshotName(final String gameId, final String snapshotName) {
        // Looks up the timeline snapshot by "name"; an empty gameId or snapshotName returns null.
        return !TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(snapshotName) ?
                TransactionExecutor.executeQueryTransaction(gameId, new QueryTransaction<TimelineGameSnapshotModel>() {
                    @Override
                    public TimelineGameSnapshotModel query(Realm realm) {
                        RLMTimelineGameSnapshotModel rlmTimelineGameSnapshotModel = getGameSnapshotByField(realm, "name",
                                snapshotName, RLMTimelineGameSnapshotModel.class);
                        return RLMModelMapper.rawTimelineGameSnapshotModelFromRealmModel(rlmTimelineGameSnapshotModel);
                    }
                }) : null;
    }

    @Override
    public TimelineGameSnapshotModel getTimelineGameSnapshotBySnapshotId(final String gameId, final String snapshotId) {
        // Looks up the timeline snapshot by "objectID"; an empty gameId or snapshotId returns
        // null.
        return !TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(snapshotId) ?
                TransactionExecutor.executeQueryTransaction(gameId, new QueryTransaction<TimelineGameSnapshotModel>() {
                    @Override
                    public TimelineGameSnapshotModel query(Realm realm) {
                        RLMTimelineGameSnapshotModel rlmTimelineGameSnapshotModel = getGameSnapshotByField(realm, "objectID",
                                snapshotId, RLMTimelineGameSnapshotModel.class);
                        return RLMModelMapper.rawTimelineGameSnapshotModelFromRealmModel(rlmTimelineGameSnapshotModel);
                    }
                }) : null;
    }

    @Override
    public void saveTimelineScenes(final String gameId, final String snapshotName, final TimelineGameSnapshotModel data) {
        // As in saveMultiscenes, gameId is not checked before the insert transaction.
        if (!TextUtils.isEmpty(snapshotName) && data != null) {
            TransactionExecutor.executeInsertTransaction(gameId, new InsertTransaction() {
                @Override
                public void insert(Realm realm) {
                    // Upsert keyed on "name", the same as the multiscenes save.
                    RLMTimelineGameSnapshotModel timelineGameSnapshotModel = getGameSnapshotByField(realm, "name", snapshotName,
                            RLMTimelineGameSnapshotModel.class);
                    if (timelineGameSnapshotModel == null) {
                        timelineGameSnapshotModel = RLMModelMapper.realmTimelineGameSnapshotModelFromRawModel(realm, data);
                    } else {
                        RLMModelMapper.setupRLMTimelineGameSnapshotModel(realm, data, timelineGameSnapshotModel);
                    }
                    if (timelineGameSnapshotModel != null) {
                        realm.copyToRealm(timelineGameSnapshotModel);
                    }
                }
            });
        }
    }

    @Override
    public void updateTimelineScenes(final String gameId, final String snapshotId, final TimelineGameSnapshotModel data) {
        // Unlike the saves, this checks gameId and snapshotId but not data.
        if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(snapshotId)) {
            TransactionExecutor.executeInsertTransaction(gameId, new InsertTransaction() {
                @Override
                public void insert(Realm realm) {
                    RLMTimelineGameSnapshotModel timelineGameSnapshotModel = getGameSnapshotByField(realm, "objectID",
                            snapshotId, RLMTimelineGameSnapshotModel.class);
                    // When no snapshot has this objectID, nothing is written or created; the call
                    // silently does nothing.
                    if (timelineGameSnapshotModel != null) {
                        RLMModelMapper.setupRLMTimelineGameSnapshotModel(realm, data, timelineGameSnapshotModel);
                        realm.copyToRealm(timelineGameSnapshotModel);
                    }
                }
            });
        }
    }

    /**
     * The argument order here is gameId then snapshotName, as in the getters.
     */
    @Override
    public void deleteMultiscenesGameSnapshotBySnapshotName(String gameId, String snapshotName) {
        // The helper expects snapshotName first, so the two strings are passed in the opposite
        // order to this method's own parameters.
        deleteGameSnapshotBySnapshotName(snapshotName, gameId, RLMMultiscenesGameSnapshotModel.class);
    }

    /**
     * The argument order here is gameId then snapshotName, as in the getters.
     */
    @Override
    public void deleteTimelineGameSnapshotBySnapshotName(String gameId, String snapshotName) {
        // The argument order is swapped in the same way as in the multiscenes delete, with the
        // timeline model class.
        deleteGameSnapshotBySnapshotName(snapshotName, gameId, RLMTimelineGameSnapshotModel.class);
    }
}
