/*
 * Immutable int literal of the script language, created only through get and always typed Int.
 */
package com.dorralia.tgengine.vendor.model.interpret.var;

import com.dorralia.tgengine.vendor.model.interpret.enumerator.BaseVarType;

/**
 * An int literal such as "8", of type Int.
 */
public final class NumberLiteralVar extends LiteralVar {
    private Integer value;

    private NumberLiteralVar(int value) {
        super(BaseVarType.Int);
        this.value = value;
    }

    public static NumberLiteralVar get(int value) {
        return new NumberLiteralVar(value);
    }

    public Number getNumberVarValue() {
        // Never null, because the int is boxed at construction and returned as a Number.
        return value;
    }
}
