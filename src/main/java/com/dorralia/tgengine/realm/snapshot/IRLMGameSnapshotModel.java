/*
 * Declares the accessors shared by both snapshot classes, so callers can read or update a save's
 * game, main role, name, id and update time without knowing its concrete Realm class. The role
 * list can be read here but is replaced only through each class.
 */
package com.dorralia.tgengine.realm.snapshot;

import com.dorralia.tgengine.realm.model.RLMGameModel;
import com.dorralia.tgengine.realm.model.RLMRoleModel;

import io.realm.RealmList;

import java.util.Date;

/**
 * 存档项模型接口(不同的存档模型通过此接口达到一致调用的目的)
 */

public interface IRLMGameSnapshotModel
{
    RealmList<RLMRoleModel> getAllRoles();

    RLMGameModel getGame();

    RLMRoleModel getMainRole();

    String getName();

    String getObjectID();

    Date getUpdateAt();

    void setGame(RLMGameModel game);

    void setMainRole(RLMRoleModel mainRole);

    void setName(String name);

    void setObjectID(String objectID);

    void setUpdateAt(Date updateAt);
}
