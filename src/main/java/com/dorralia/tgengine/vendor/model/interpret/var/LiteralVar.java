package com.dorralia.tgengine.vendor.model.interpret.var;

import com.dorralia.tgengine.vendor.model.interpret.enumerator.BaseVarType;

/**
 * A value written in the script itself; it can be read but never assigned.
 */
public abstract class LiteralVar extends BaseVar {

    /**
     * Abstract, so each kind of literal needs its own subclass.
     */
    protected LiteralVar(BaseVarType type) {
        super(type);
    }
}
