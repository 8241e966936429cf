package com.dorralia.tgengine.vendor.model.interpret.var;

import com.dorralia.tgengine.vendor.model.interpret.enumerator.BaseVarType;

/**
 * A variable of the script language: a literal, a role or a role's property.
 */
public abstract class BaseVar {
    private BaseVarType type;

    /**
     * Fixed once here, with no setter. NumberLiteralVar passes Int, and RolePropertyVar passes the
     * property's declared type.
     */
    protected BaseVar(BaseVarType type) {
        this.type = type;
    }

    public BaseVarType getType() {
        return type;
    }
}
