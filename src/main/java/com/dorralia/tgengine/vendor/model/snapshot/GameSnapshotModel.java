package com.dorralia.tgengine.vendor.model.snapshot;

import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;

import java.util.Date;
import java.util.List;

/**
 * A save of a game: the game, its roles and main role, stamped with an id, a name and a time.
 */
public class GameSnapshotModel {

    private String mObjectID;

    private GameModel mGame;

    private String mName;

    private Date mUpdateAt;

    /**
     * May be null when the save holds no role list.
     */
    private List<RoleModel> mAllRoles;

    /**
     * Held apart from mAllRoles. No setter checks that this role is one of that list.
     */
    private RoleModel mMainRole;

    public String getObjectID() {
        return mObjectID;
    }

    public GameModel getGame() {
        return mGame;
    }

    public String getName() {
        return mName;
    }

    public Date getUpdateAt() {
        return mUpdateAt;
    }

    public List<RoleModel> getAllRoles() {
        return mAllRoles;
    }

    public RoleModel getMainRole() {
        return mMainRole;
    }

    public void setObjectID(String objectID) {
        mObjectID = objectID;
    }

    public void setGame(GameModel game) {
        mGame = game;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setUpdateAt(Date updateAt) {
        mUpdateAt = updateAt;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through this
     * save.
     */
    public void setAllRoles(List<RoleModel> allRoles) {
        mAllRoles = allRoles;
    }

    public void setMainRole(RoleModel mainRole) {
        mMainRole = mainRole;
    }
}
