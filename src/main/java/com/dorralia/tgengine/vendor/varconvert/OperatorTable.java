package com.dorralia.tgengine.vendor.varconvert;

import com.dorralia.tgengine.vendor.model.interpret.enumerator.AssignOperatorType;
import com.dorralia.tgengine.vendor.model.interpret.enumerator.LogicCompareOperatorType;
import com.dorralia.tgengine.vendor.model.interpret.enumerator.MathOperatorType;
import com.dorralia.tgengine.vendor.model.interpret.operator.AssignOperator;
import com.dorralia.tgengine.vendor.model.interpret.operator.LogicCompareOperator;
import com.dorralia.tgengine.vendor.model.interpret.operator.MathOperator;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The OperatorTable stores symbols for assign, math and compare operators
 *
 */

public class OperatorTable {
    // the order matters: compound assign symbols are matched before the plain `=`
    private static final List<String> assignOperatorSymbols = Arrays.asList("+=", "-=", "*=", "/=", "%=", "=");
    /**
     * Each math symbol is one character, so any symbol that mathPattern captures is found in the
     * map.
     */
    private static final List<String> mathOperatorSymbols = Arrays.asList("+", "-", "*", "/", "%");
    /**
     * Lookups go through the map, so the order of this list has no effect on matching.
     */
    private static final List<String> compareOperatorSymbols = Arrays.asList("==", "!=", "<", "<=", ">", ">=");

    private static final Map<String, AssignOperatorType> assignOperators
            = new HashMap<String, AssignOperatorType>();
    static {
        assignOperators.put("=", AssignOperatorType.Assign);
        assignOperators.put("+=", AssignOperatorType.PlusAssign);
        assignOperators.put("-=", AssignOperatorType.MinusAssign);
        assignOperators.put("*=", AssignOperatorType.MultiplyAssign);
        assignOperators.put("/=", AssignOperatorType.DivideAssign);
        assignOperators.put("%=", AssignOperatorType.ModeAssign);
    }

    private static final Map<String, MathOperatorType> mathOperators
            = new HashMap<String, MathOperatorType>();
    static {
        mathOperators.put("+", MathOperatorType.Add);
        mathOperators.put("-", MathOperatorType.Minus);
        mathOperators.put("*", MathOperatorType.Multiply);
        mathOperators.put("/", MathOperatorType.Divide);
        mathOperators.put("%", MathOperatorType.Mode);
    }

    private static final Map<String, LogicCompareOperatorType> compareOperators
            = new HashMap<String, LogicCompareOperatorType>();
    static {
        compareOperators.put("==", LogicCompareOperatorType.Equal);
        compareOperators.put("!=", LogicCompareOperatorType.NotEqual);
        compareOperators.put("<", LogicCompareOperatorType.LessThan);
        compareOperators.put("<=", LogicCompareOperatorType.LessThanOrEqualTo);
        compareOperators.put(">", LogicCompareOperatorType.MoreThan);
        compareOperators.put(">=", LogicCompareOperatorType.MoreThanOrEqualTo);
    }

    /**
     * Get an assign operator according the given symbol
     * @return is always a valid assign operator, maybe its type is AssignOperatorType.Unknown
     */
    public static AssignOperator getAssignOperator(String symbol) {
        // A null or unlisted symbol maps to Unknown instead of failing.
        AssignOperatorType type = assignOperators.get(symbol);
        if (type == null) {
            type = AssignOperatorType.Unknown;
        }

        return AssignOperator.get(symbol, type);
    }

    /**
     * To get all assign operator symbols
     */
    public static List<String> getAssignOperatorSymbols() {
        // Read-only view: callers cannot change the matching order.
        return Collections.unmodifiableList(assignOperatorSymbols);
    }

    /**
     * Get a math operator according the given symbol
     * @return is always a valid math operator, maybe its type is MathOperatorType.Unknown
     */
    public static MathOperator getMathOperator(String symbol) {
        // Falls back to Unknown, which the assign code rejects through its default case.
        MathOperatorType type = mathOperators.get(symbol);
        if (type == null) {
            type = MathOperatorType.Unknown;
        }
        return MathOperator.get(symbol, type);
    }

    /**
     * Get a LogicCompareOperator according the given symbol
     * @return is always a valid compare operator, maybe its type is LogicCompareOperatorType.Unknown
     */
    public static LogicCompareOperator getCompareOperator(String symbol) {
        // Unknown is returned here for "=" or any other unlisted symbol, and compareVars then
        // returns false.
        LogicCompareOperatorType type = compareOperators.get(symbol);
        if (type == null) {
            type = LogicCompareOperatorType.Unknown;
        }
        return LogicCompareOperator.get(symbol, type);
    }
}
