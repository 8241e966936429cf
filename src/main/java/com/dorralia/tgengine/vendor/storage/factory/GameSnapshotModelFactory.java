/*
 * Builds new snapshot models ready to be stored, one method per snapshot kind. Each call stamps
 * the model with the current time and a newly generated object id, so two calls with the same
 * arguments yield two distinct snapshots. The arguments are handed to the setters without checks,
 * nulls included.
 */
package com.dorralia.tgengine.vendor.storage.factory;

import com.dorralia.tgengine.util.UuidGenerator;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.snapshot.MultiscenesGameSnapshotModel;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;

import java.util.Date;
import java.util.List;

public class GameSnapshotModelFactory {

    /**
     * A multiscenes snapshot records only the game, the scene being held and the main role, with
     * no list of all roles or external link.
     */
    public static MultiscenesGameSnapshotModel newMultiscenesGameSnapshotModel(String name, GameModel model, String sceneId, RoleModel mainRole) {
        MultiscenesGameSnapshotModel multiscenesGameSnapshotModel = new MultiscenesGameSnapshotModel();
        multiscenesGameSnapshotModel.setName(name);
        multiscenesGameSnapshotModel.setGame(model);
        multiscenesGameSnapshotModel.setHoldingSceneID(sceneId);
        multiscenesGameSnapshotModel.setMainRole(mainRole);
        multiscenesGameSnapshotModel.setUpdateAt(new Date());
        multiscenesGameSnapshotModel.setObjectID(UuidGenerator.generate());
        return multiscenesGameSnapshotModel;
    }

    /**
     * Unlike the multiscenes form this also records every role and an external link; the manager
     * uses it both for new saves and for updates, so an updated snapshot also gets a new object id
     * and time stamp.
     */
    public static TimelineGameSnapshotModel newTimelineGameSnapshotModel(String name, GameModel model, List<RoleModel> allRoles, RoleModel mainRole, String holdingSceneID, String externalLink) {
        TimelineGameSnapshotModel timeTravelGameSnapshotModel = new TimelineGameSnapshotModel();
        timeTravelGameSnapshotModel.setName(name);
        timeTravelGameSnapshotModel.setGame(model);
        timeTravelGameSnapshotModel.setAllRoles(allRoles);
        timeTravelGameSnapshotModel.setMainRole(mainRole);
        timeTravelGameSnapshotModel.setHoldingSceneID(holdingSceneID);
        timeTravelGameSnapshotModel.setExternalLink(externalLink);
        timeTravelGameSnapshotModel.setUpdateAt(new Date());
        timeTravelGameSnapshotModel.setObjectID(UuidGenerator.generate());
        return timeTravelGameSnapshotModel;
    }
}
