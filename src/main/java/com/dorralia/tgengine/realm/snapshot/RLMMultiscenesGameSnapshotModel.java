/*
 * Saves a multi-scene game as a Realm object: the game it belongs to, the main role, every role in
 * play, a display name, the update time, and the id of the scene currently held. It implements the
 * shared snapshot interface, and each interface method reads or writes one field. holdingSceneID
 * and setAllRoles are reachable only through this concrete type.
 */
package com.dorralia.tgengine.realm.snapshot;

import com.dorralia.tgengine.realm.model.RLMGameModel;
import com.dorralia.tgengine.realm.model.RLMRoleModel;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

/**
 * 存档项模型(多场景存档)
 */

public class RLMMultiscenesGameSnapshotModel extends RealmObject implements IRLMGameSnapshotModel
{
    private String objectID;
    /**
     * The id of the scene this save is positioned in. It is not part of the interface, so callers
     * must hold this class to read or change it.
     */
    private String holdingSceneID;

    private String name;

    private RLMGameModel game;
    private RLMRoleModel mainRole;

    private Date updateAt;

    /**
     * mainRole is a separate link from this list, and nothing here checks that the main role is
     * also one of allRoles.
     */
    private RealmList<RLMRoleModel> allRoles;

    @Override
    public RealmList<RLMRoleModel> getAllRoles()
    {
        return this.allRoles;
    }

    @Override
    public RLMGameModel getGame()
    {
        return this.game;
    }

    public String getHoldingSceneID()
    {
        return this.holdingSceneID;
    }

    @Override
    public RLMRoleModel getMainRole()
    {
        return this.mainRole;
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    @Override
    public String getObjectID()
    {
        return this.objectID;
    }

    @Override
    public Date getUpdateAt()
    {
        return this.updateAt;
    }

    public void setAllRoles(RealmList<RLMRoleModel> allRoles)
    {
        this.allRoles = allRoles;
    }

    @Override
    public void setGame(RLMGameModel game)
    {
        this.game = game;
    }

    public void setHoldingSceneID(String holdingSceneID)
    {
        this.holdingSceneID = holdingSceneID;
    }

    @Override
    public void setMainRole(RLMRoleModel mainRole)
    {
        this.mainRole = mainRole;
    }

    @Override
    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public void setObjectID(String objectID)
    {
        this.objectID = objectID;
    }

    @Override
    public void setUpdateAt(Date updateAt)
    {
        this.updateAt = updateAt;
    }
}
