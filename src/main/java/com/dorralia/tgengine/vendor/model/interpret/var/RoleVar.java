package com.dorralia.tgengine.vendor.model.interpret.var;

import com.dorralia.tgengine.vendor.model.interpret.enumerator.BaseVarType;

/**
 * A role named by its id, for example "RMAIN" or "主角", of type Object.
 */
public final class RoleVar extends BaseVar {
    private String roleID;

    private RoleVar(String roleID) {
        super(BaseVarType.Object);
        this.roleID = roleID;
    }

    /**
     * Builds a new instance on every call and caches nothing, so two calls with the same id give
     * distinct objects.
     */
    public static RoleVar get(String roleID) {
        return new RoleVar(roleID);
    }

    public String getRoleID() {
        return roleID;
    }
}
