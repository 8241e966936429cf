package com.dorralia.tgengine.vendor.varconvert;

import android.text.TextUtils;

import com.dorralia.tgengine.vendor.model.ReservedWord;
import com.dorralia.tgengine.vendor.model.dsl.CaseModel;
import com.dorralia.tgengine.vendor.model.interpret.enumerator.BaseVarType;
import com.dorralia.tgengine.vendor.model.interpret.enumerator.LogicCompareOperatorType;
import com.dorralia.tgengine.vendor.model.interpret.operator.LogicCompareOperator;
import com.dorralia.tgengine.vendor.model.interpret.var.BaseVar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConditionEvaluator {
    /**
     * Non-greedy, so "(a==1)||(b==2)" yields two groups and not one group spanning both. Nested
     * brackets are not supported.
     */
    private static final Pattern groupPattern = Pattern.compile("(\\(.*?\\))");
    private static final Pattern innerGroupPattern = Pattern.compile("\\((.*?)\\)");
    /**
     * The first group is non-greedy and the operator group is greedy, so "a<=3" splits into "a",
     * "<=", "3". A single "=" maps to Unknown and compares as false.
     */
    private static final Pattern comparisonPattern = Pattern.compile("(.*?)([!<>=]+)(.*)");

    /** Judge whether the expression is satisfied or not */
    private static boolean evaluateComparison(String expression) {
        boolean ret = false;
        if (TextUtils.isEmpty(expression)) {
            return ret;
        }

        expression = expression.trim();
        Matcher matcher = comparisonPattern.matcher(expression);
        if (matcher.matches()) {
            String leftText = matcher.group(1);
            String operator = matcher.group(2);
            String rightText = matcher.group(3);
            // Both sides are parsed together; a null pair makes the comparison false.
            BaseVar[] varPair = VarConverter.parseVarPair(leftText, rightText);
            if (varPair != null) {
                ret = compareVars(varPair[0], OperatorTable.getCompareOperator(operator), varPair[1]);
            }
        }
        return ret;
    }

    /** Compare the given two variables using given operator */
    private static boolean compareVars(BaseVar left, LogicCompareOperator operator,
                                       BaseVar right) {
        // if one of variable is null, return false
        if (left == null || right == null) {
            return false;
        }

        boolean ret = false;

        // Mixed types, for example an int against a string, always compare as false.
        if (left.getType() != right.getType()) {
            // now we can only handle if both types are number or both are strings
            return ret;
        }

        if (left.getType() == BaseVarType.Int) {
            int value1 = VarConverter.resolveIntVar(left);
            int value2 = VarConverter.resolveIntVar(right);

            // -456654 marks an int value that could not be resolved
            if (value1 == ReservedWord.RESERVED_NAN || value2 == ReservedWord.RESERVED_NAN) {
                // if either int value is invalid, return false
                return ret;
            }

            switch (operator.getType()) {
                case Equal:
                    ret = (value1 == value2) ? true : false;
                    break;
                case NotEqual:
                    ret = (value1 != value2) ? true : false;
                    break;
                case LessThan:
                    ret = (value1 < value2) ? true : false;
                    break;
                case LessThanOrEqualTo:
                    ret = (value1 <= value2) ? true : false;
                    break;
                case MoreThan:
                    ret = (value1 > value2) ? true : false;
                    break;
                case MoreThanOrEqualTo:
                    ret = (value1 >= value2) ? true : false;
                    break;
                case Unknown:
                    break;
            }
        } else if (left.getType() == BaseVarType.String) {
            // For the String, we only accept equal or not equal
            if (operator.getType() != LogicCompareOperatorType.Equal
                    && operator.getType() != LogicCompareOperatorType.NotEqual) {
                return ret;
            }

            String value1 = VarConverter.resolveStringVar(left);
            String value2 = VarConverter.resolveStringVar(right);

            // If one of string value is null, return false
            if (value1 == null || value2 == null) {
                return ret;
            }

            switch (operator.getType()) {
                case Equal:
                    ret = value1.equals(value2);
                    break;
                case NotEqual:
                    ret = (!value1.equals(value2)) ? true : false;
                    break;
                case Unknown:
                    break;
            }
        }

        return ret;
    }

    /** Break the && statement and judge them one by one */
    private static boolean evaluateCondition(String expression) {
        // TODO support or `||` if need?
        if (TextUtils.isEmpty(expression)) {
            return false;
        }

        expression = expression.trim();

        // Strips only one pair of outer brackets, so "(a==1)" becomes "a==1".
        Matcher matcher = innerGroupPattern.matcher(expression);
        if (matcher.matches()) {
            expression = matcher.group(1);
        }

        // Every part must hold. An empty part, for example from "a==1&&", evaluates as false, so
        // the whole condition fails.
        String[] statements = expression.split("&&");
        for (String statement : statements) {
            boolean ret = evaluateComparison(statement);
            if (!ret) {
                return false;
            }
        }
        return true;
    }

    /**
     * Find next scene by matching conditions
     */
    public static String findNextSceneId(List<CaseModel> cases) {
        // Cases are tried in list order and the first satisfied one wins. Returns null when no
        // case matches.
        String ret = null;
        if (cases == null || cases.size() == 0) {
            return ret;
        }

        for (int i = 0; i < cases.size(); i++) {
            CaseModel caseModel = cases.get(i);
            String expression = caseModel.getExpression();
            // A case without an expression acts as a default. Any cases after it are never
            // reached.
            if (TextUtils.isEmpty(expression)) {
                ret = caseModel.getNextSceneID();
                return ret;
            }

            // Only the ends are trimmed, so a string literal keeps its inner spaces; the parts
            // downstream trim their own ends.
            expression = expression.trim();
            boolean isSatisfied = false;
            Matcher groupMatcher = groupPattern.matcher(expression);

            List<String> subExpressions = null;
            while (groupMatcher.find()) {
                if (subExpressions == null) {
                    subExpressions = new ArrayList<String>();
                }
                subExpressions.add(groupMatcher.group(1));
            }
            if (subExpressions != null && subExpressions.size() > 0) {
                for (String subExpression : subExpressions) {
                    isSatisfied = evaluateCondition(subExpression);
                    // Dropping the text up to the evaluated group leaves the joining operator at
                    // the front. For example "(A)&&(B)" becomes "&&(B)" after A, and "" after B.
                    expression = expression.substring(
                            expression.indexOf(subExpression) + subExpression.length()).trim();
                    if (isSatisfied && !expression.startsWith("&&")) {
                        ret = caseModel.getNextSceneID();
                        return ret;
                    } else {
                        // Only the operator right after the current group is checked. A true group
                        // joined by "&&" goes on to the next group.
                        if (!isSatisfied && expression.startsWith("&&")) {
                            // if a group isn't satisfied under &&, other groups are impossible
                            // to be satisfied, so continue to next case.
                            break;
                        } else if (expression.startsWith("||")) {
                            continue;
                        }
                    }
                }
            } else {
                isSatisfied = evaluateCondition(expression);
                if (isSatisfied) {
                    ret = caseModel.getNextSceneID();
                    return ret;
                }
            }
        }

        return ret;
    }
}
