package com.dorralia.tgengine.vendor.runtime;

import android.text.TextUtils;

import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.helper.ModelsParser;
import com.dorralia.tgengine.vendor.model.helper.RoleHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Runtime to store all Role data which is parsed from Role json file
 */
public class RoleRuntime {
    private List<RoleModel> roles;
    private HashMap<String, RoleModel> rolesById;
    /**
     * The first role of roles.json until setMainRole is called; null when there is no role.
     */
    private RoleModel mainRole = null;

    public RoleRuntime(GameModel game) {
        // The path is built the same way as for locations, for example "g1/script/roles.json".
        String filePath = String.format("%s/script/roles.json", game.getObjectId());
        roles = ModelsParser.getRoleModelFromFile(filePath);
        rolesById = new HashMap<String, RoleModel>();
        if (roles != null) {
            for (RoleModel role : roles) {
                // Roles without an id are left out of the map but still appear in getRoles(); with
                // duplicate ids the later one wins.
                if (!TextUtils.isEmpty(role.getObjectID())) {
                    rolesById.put(role.getObjectID(), role);
                }
            }
            mainRole = roles.isEmpty() ? null : roles.get(0);
        }
    }

    /**
     * Get the Role model by Id
     * @param roleId can be main role id, a normal role id or a string represents void
     * @return if roleId is main role id, then return the main role, if roleId represents void,
     *         then return a newly created RoleModel carrying that id, if not, then get the Normal role
     */
    public RoleModel getRole(String roleId) {
        // The main-role check comes first, so the main role id never reaches the map and may
        // return null before a main role is set.
        if (RoleHelper.isMainRole(roleId)) {
            return mainRole;
        }

        if (RoleHelper.isRoleEmpty(roleId)) {
            // A new object is built on each call, so values set on it are not kept between calls.
            RoleModel role = new RoleModel();
            role.setObjectID(roleId);
            return role;
        }

        return rolesById.get(roleId);
    }

    /**
     * To get all Roles
     */
    public List<RoleModel> getRoles() {
        // May be null when the roles file could not be parsed.
        return roles;
    }

    /**
     * To save the main role
     */
    public void setMainRole(RoleModel role) {
        this.mainRole = role;
    }

    /**
     * Get the main role
     */
    public RoleModel getMainRole() {
        return mainRole;
    }
}
