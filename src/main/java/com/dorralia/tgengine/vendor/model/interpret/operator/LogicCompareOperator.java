package com.dorralia.tgengine.vendor.model.interpret.operator;

import com.dorralia.tgengine.vendor.model.interpret.enumerator.LogicCompareOperatorType;

/**
 * A compare operator as written in the script, with the type OperatorTable found for its symbol.
 */
public class LogicCompareOperator {
    private String symbol;
    private LogicCompareOperatorType type;

    private LogicCompareOperator(String symbol, LogicCompareOperatorType type) {
        this.symbol = symbol;
        this.type = type;
    }

    public static LogicCompareOperator get(String symbol, LogicCompareOperatorType type) {
        // Makes a new object on every call, so two operators with the same symbol are never ==.
        // Compare them by getType instead.
        return new LogicCompareOperator(symbol, type);
    }

    public LogicCompareOperatorType getType() {
        return type;
    }

    @Override
    public String toString() {
        // Example: "<=" for a LessThanOrEqualTo operator.
        return symbol;
    }
}
