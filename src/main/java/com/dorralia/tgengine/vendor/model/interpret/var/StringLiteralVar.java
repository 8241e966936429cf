package com.dorralia.tgengine.vendor.model.interpret.var;

import com.dorralia.tgengine.vendor.model.interpret.enumerator.BaseVarType;

/**
 * A text literal such as "小明" or "bg01.png", of type String.
 */
public final class StringLiteralVar extends LiteralVar {
    private String value;

    private StringLiteralVar(String value) {
        super(BaseVarType.String);
        this.value = value;
    }

    /**
     * Builds a new instance on every call, so two literals with equal text are distinct objects
     * and only getStringValue() tells them apart.
     */
    public static StringLiteralVar get(String value) {
        return new StringLiteralVar(value);
    }

    public String getStringValue() {
        return value;
    }
}
