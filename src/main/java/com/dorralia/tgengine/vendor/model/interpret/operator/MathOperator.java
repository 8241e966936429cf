package com.dorralia.tgengine.vendor.model.interpret.operator;

import com.dorralia.tgengine.vendor.model.interpret.enumerator.MathOperatorType;

/**
 * A math operator as written in the script, with the type OperatorTable found for its symbol.
 */
public class MathOperator {
    private String symbol;
    private MathOperatorType type;

    private MathOperator(String symbol, MathOperatorType type) {
        this.symbol = symbol;
        this.type = type;
    }

    public static MathOperator get(String symbol, MathOperatorType type) {
        // Makes a new object on every call, so compare by getType rather than by identity.
        return new MathOperator(symbol, type);
    }

    public MathOperatorType getType() {
        return type;
    }

    @Override
    public String toString() {
        // Example: "%" for a Mode operator.
        return symbol;
    }
}
