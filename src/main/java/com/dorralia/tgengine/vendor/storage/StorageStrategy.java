/*
 * Defines the persistence backend for two kinds of game snapshots, multiscenes and timeline, each
 * with save, lookup by id or name, listing by game, and delete by name. Timeline snapshots can
 * also be updated in place. GameSnapshotManager forwards every call to the one implementation
 * installed through its setStorageStrategy, and every call is scoped by a game id.
 */
package com.dorralia.tgengine.vendor.storage;

import com.dorralia.tgengine.vendor.model.snapshot.MultiscenesGameSnapshotModel;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;

import java.util.List;

public interface StorageStrategy {

    void deleteMultiscenesGameSnapshotBySnapshotName(String gameId, String name);

    void deleteTimelineGameSnapshotBySnapshotName(String gameId, String name);

    MultiscenesGameSnapshotModel getMultiscenesGameSnapshotBySnapshotId(String gameId, String snapshotId);

    MultiscenesGameSnapshotModel getMultiscenesGameSnapshotBySnapshotName(String gameId, String name);

    List<MultiscenesGameSnapshotModel> getMultiscenesGameSnapshotsByGameID(String gameId);

    TimelineGameSnapshotModel getTimelineGameSnapshotBySnapshotId(String gameId, String snapshotId);

    TimelineGameSnapshotModel getTimelineGameSnapshotBySnapshotName(String gameId, String name);

    List<TimelineGameSnapshotModel> getTimelineGameSnapshotsByGameID(String gameId);

    /**
     * gameId is the game's object id; name is the same name the manager also sets on the model.
     */
    void saveMultiscenes(String gameId, String name, MultiscenesGameSnapshotModel model);

    void saveTimelineScenes(String gameId, String name, TimelineGameSnapshotModel model);

    /**
     * nameId is the object id of the existing timeline snapshot that model replaces.
     */
    void updateTimelineScenes(String gameId, String nameId, TimelineGameSnapshotModel model);
}
