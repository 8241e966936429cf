/*
 * Holds one timeline-game save as a Realm object with the same core fields as the multi-scene
 * save: game link, main role, role list, name, id and update time. It adds holdingSceneID and
 * externalLink, which sit outside the shared interface along with setAllRoles, so using them needs
 * this concrete type. Each accessor reads or writes exactly one field, and setters on a managed
 * instance must run in a write transaction.
 */
package com.dorralia.tgengine.realm.snapshot;

import com.dorralia.tgengine.realm.model.RLMGameModel;
import com.dorralia.tgengine.realm.model.RLMRoleModel;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

/**
 * 存档项模型(timelineGame)
 */

public class RLMTimelineGameSnapshotModel extends RealmObject implements IRLMGameSnapshotModel
{
    private String objectID;

    private String name;

    private RLMGameModel game;
    private RLMRoleModel mainRole;

    private Date updateAt;

    /**
     * The role list is read through the interface but replaced only via setAllRoles.
     */
    private RealmList<RLMRoleModel> allRoles;

    /*自定义部分*/
    private String holdingSceneID;

    /*自定义部分*/
    private String externalLink;

    @Override
    public RealmList<RLMRoleModel> getAllRoles()
    {
        return this.allRoles;
    }

    /**
     * Returns the stored string exactly as it was set, without validation, and null if it was
     * never assigned.
     */
    public String getExternalLink()
    {
        return this.externalLink;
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

    public void setExternalLink(String externalLink)
    {
        this.externalLink = externalLink;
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
