/*
 * Gives the rest of the program static access to game snapshots through one StorageStrategy
 * installed by setStorageStrategy. While none is set, every read returns null and every save,
 * update or delete does nothing. Saves and updates build the model with GameSnapshotModelFactory
 * and pass it on keyed by the game's object id. Each game has one reserved timeline snapshot name,
 * the auto archive, which the list methods hide and which has its own get and delete methods.
 */
package com.dorralia.tgengine.vendor.storage.manager;

import android.text.TextUtils;

import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.snapshot.GameSnapshotModel;
import com.dorralia.tgengine.vendor.model.snapshot.MultiscenesGameSnapshotModel;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;
import com.dorralia.tgengine.vendor.storage.StorageStrategy;
import com.dorralia.tgengine.vendor.storage.factory.GameSnapshotModelFactory;

import java.util.Iterator;
import java.util.List;

public class GameSnapshotManager {

    /**
     * Formatted with the game id, so game id "g1" gives "g1_auto_archive"; a null id gives
     * "null_auto_archive" through String.format.
     */
    public static final String AUTO_ARCHIVE = "%s_auto_archive";

    /**
     * Shared by all static methods; null until setStorageStrategy is called.
     */
    private static StorageStrategy sStorageStrategy;

    public static void deleteMultiscenesGameSnapshotBySnapshotName(String gameId, String name) {
        if (sStorageStrategy != null) {
            sStorageStrategy.deleteMultiscenesGameSnapshotBySnapshotName(gameId, name);
        }
    }

    /**
     * Deletes only the timeline snapshot with the reserved name; a multiscenes snapshot with that
     * name is not touched.
     */
    public static void deleteTimelineAutoArchiveGameSnapshot(String gameId) {
        String autoArchiveName = String.format(AUTO_ARCHIVE, gameId);
        if (sStorageStrategy != null) {
            sStorageStrategy.deleteTimelineGameSnapshotBySnapshotName(gameId, autoArchiveName);
        }
    }

    public static void deleteTimelineGameSnapshotBySnapshotName(String gameId, String name) {
        if (sStorageStrategy != null) {
            sStorageStrategy.deleteTimelineGameSnapshotBySnapshotName(gameId, name);
        }
    }

    /**
     * Removes the auto archive from the list it is given, in place, so the list from storage must
     * allow removal. Only the first snapshot with the reserved name is removed. An empty game id
     * or a null list leaves everything unchanged.
     */
    private static void filterAutoArchive(String gameId, List<? extends GameSnapshotModel> snapshotModels) {
        if (TextUtils.isEmpty(gameId) || snapshotModels == null) {
            return;
        }
        String autoArchiveName = String.format(AUTO_ARCHIVE, gameId);
        GameSnapshotModel autoArchiveModel = null;
        Iterator<? extends GameSnapshotModel> iterator = snapshotModels.iterator();
        while (iterator.hasNext()) {
            GameSnapshotModel model = iterator.next();
            // Calling equals on the reserved name means a snapshot with a null name is skipped
            // instead of throwing.
            if (autoArchiveName.equals(model.getName())) {
                autoArchiveModel = model;
                break;
            }
        }
        if (autoArchiveModel != null) {
            snapshotModels.remove(autoArchiveModel);
        }
    }

    public static MultiscenesGameSnapshotModel getMultiscenesGameSnapshotBySnapshotId(String gameId, String snapshotId) {
        MultiscenesGameSnapshotModel multiscenesGameSnapshotModel = null;
        if (sStorageStrategy != null) {
            multiscenesGameSnapshotModel = sStorageStrategy.getMultiscenesGameSnapshotBySnapshotId(gameId, snapshotId);
        }
        return multiscenesGameSnapshotModel;
    }

    public static MultiscenesGameSnapshotModel getMultiscenesGameSnapshotBySnapshotName(String gameId, String name) {
        MultiscenesGameSnapshotModel multiscenesGameSnapshotModel = null;
        if (sStorageStrategy != null) {
            multiscenesGameSnapshotModel = sStorageStrategy.getMultiscenesGameSnapshotBySnapshotName(gameId, name);
        }
        return multiscenesGameSnapshotModel;
    }

    public static List<MultiscenesGameSnapshotModel> getMultiscenesGameSnapshotsByGameID(String gameId) {
        List<MultiscenesGameSnapshotModel> snapshots = null;
        if (sStorageStrategy != null) {
            snapshots = sStorageStrategy.getMultiscenesGameSnapshotsByGameID(gameId);
            // The same reserved name is filtered here too, so a multiscenes snapshot with that
            // name is hidden from this list as well.
            filterAutoArchive(gameId, snapshots);
        }
        return snapshots;
    }

    public static TimelineGameSnapshotModel getTimelineAutoArchiveGameSnapshot(String gameId) {
        String autoArchiveName = String.format(AUTO_ARCHIVE, gameId);
        // Goes through the name lookup, so it returns null both when no auto archive exists and
        // when no strategy is set.
        return getTimelineGameSnapshotBySnapshotName(gameId, autoArchiveName);
    }

    public static TimelineGameSnapshotModel getTimelineGameSnapshotBySnapshotId(String gameId, String snapshotId) {
        TimelineGameSnapshotModel model = null;
        if (sStorageStrategy != null) {
            model = sStorageStrategy.getTimelineGameSnapshotBySnapshotId(gameId, snapshotId);
        }
        return model;
    }

    public static TimelineGameSnapshotModel getTimelineGameSnapshotBySnapshotName(String gameId, String name) {
        TimelineGameSnapshotModel model = null;
        if (sStorageStrategy != null) {
            model = sStorageStrategy.getTimelineGameSnapshotBySnapshotName(gameId, name);
        }
        return model;
    }

    public static List<TimelineGameSnapshotModel> getTimelineGameSnapshotsByGameID(String gameId) {
        List<TimelineGameSnapshotModel> models = null;
        if (sStorageStrategy != null) {
            models = sStorageStrategy.getTimelineGameSnapshotsByGameID(gameId);
            filterAutoArchive(gameId, models);
        }
        return models;
    }

    /**
     * A null game returns before anything is built; other null arguments are passed on. The model
     * is built before the strategy check, so without a strategy it is built and dropped.
     */
    public static void saveMultiscenes(String name, GameModel game, String sceneId, RoleModel role) {
        if (game == null) {
            return;
        }
        MultiscenesGameSnapshotModel multiscenesGameSnapshotModel = GameSnapshotModelFactory.newMultiscenesGameSnapshotModel(name, game, sceneId, role);
        if (sStorageStrategy != null) {
            // The storage key is the game's object id taken from the model, not a separate id
            // argument.
            sStorageStrategy.saveMultiscenes(game.getObjectId(), name, multiscenesGameSnapshotModel);
        }
    }

    public static void saveTimeline(String name, GameModel game, List<RoleModel> allRole, RoleModel mainRole, String holdingSceneID, String externalLink) {
        if (game == null) {
            return;
        }
        // The timeline model is stored under the given name, so passing the reserved auto archive
        // name saves the snapshot that the list methods hide.
        TimelineGameSnapshotModel model = GameSnapshotModelFactory.newTimelineGameSnapshotModel(name, game, allRole, mainRole, holdingSceneID, externalLink);
        if (sStorageStrategy != null) {
            sStorageStrategy.saveTimelineScenes(game.getObjectId(), name, model);
        }
    }

    public static void setStorageStrategy(StorageStrategy storageStrategy) {
        // Passing null clears the backend, after which every method here returns null or does
        // nothing.
        if (sStorageStrategy != storageStrategy) {
            sStorageStrategy = storageStrategy;
        }
    }

    /**
     * A null game is ignored. snapshotId is the object id of the snapshot to replace. The model is
     * built with nameId as its name and a fresh object id and time stamp.
     */
    public static void updateTimeline(String snapshotId, String nameId, GameModel game, List<RoleModel> allRole, RoleModel mainRole, String holdingSceneID, String externalLink) {
        if (game == null) {
            return;
        }
        // nameId becomes the new model's name while snapshotId is passed to storage separately to
        // pick the snapshot being replaced.
        TimelineGameSnapshotModel model = GameSnapshotModelFactory.newTimelineGameSnapshotModel(nameId, game, allRole, mainRole, holdingSceneID, externalLink);
        if (sStorageStrategy != null) {
            sStorageStrategy.updateTimelineScenes(game.getObjectId(), snapshotId, model);
        }
    }

}
