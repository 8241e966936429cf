package com.dorralia.tgengine.vendor.model.interpret.operator;

import com.dorralia.tgengine.vendor.model.interpret.enumerator.AssignOperatorType;

/**
 * An assign operator as written in the script, with the type OperatorTable found for its symbol.
 */
public class AssignOperator {
    private String symbol;
    private AssignOperatorType type;

    private AssignOperator(String symbol, AssignOperatorType type) {
        this.symbol = symbol;
        this.type = type;
    }

    /**
     * Makes a new object on every call, so compare operators by getType, not by ==.
     */
    public static AssignOperator get(String symbol, AssignOperatorType type) {
        return new AssignOperator(symbol, type);
    }

    public AssignOperatorType getType() {
        return type;
    }

    @Override
    public String toString() {
        // The symbol as written, for example "+=", so a statement can be printed as it appears in
        // the script.
        return symbol;
    }
}
