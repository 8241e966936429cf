package com.dorralia.tgengine.vendor.model.interpret.var;

import com.dorralia.tgengine.vendor.model.interpret.enumerator.BaseVarType;

/**
 * A role's property, for example "主角.心情"; its type is the property's declared type as found
 * when the script was parsed.
 */
public final class RolePropertyVar extends BaseVar {
    private String roleID;
    /**
     * Either the property's name or its id. PropertyModel allows both to be the same text, as in
     * its example.
     */
    private String propertyNameOrID;

    private RolePropertyVar(String roleID, String propertyNameOrID, BaseVarType type) {
        // The type is stored when the var is made and does not follow later changes to the
        // property's declared type.
        super(type);
        this.roleID = roleID;
        this.propertyNameOrID = propertyNameOrID;
    }

    public static RolePropertyVar get(String roleID, String propertyNameOrID, BaseVarType type) {
        return new RolePropertyVar(roleID, propertyNameOrID, type);
    }

    public String getPropertyNameOrID() {
        return propertyNameOrID;
    }

    public String getRoleID() {
        return roleID;
    }
}
