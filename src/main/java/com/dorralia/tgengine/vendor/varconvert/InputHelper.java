package com.dorralia.tgengine.vendor.varconvert;

import android.text.TextUtils;

import com.dorralia.tgengine.vendor.model.ReservedWord;

import java.util.Arrays;
import java.util.List;

/**
 * Helper utils class for inputText widget
 */
public class InputHelper {

    // Tokens that may not appear in an expression: operators, brackets, reserved literals and type names
    private static final List<String> forbiddenTokens = Arrays.asList(
            " ", ".", "=", "+", "-", "*", "/", "%",
            "<", "!", ">", "&", "|", "(", ")", "$", "{", "}", "[", "]",
            "RMAIN",
            "USER_INPUT",
            "RNULL",
            "END",
            "void",
            "int",
            "string",
            "string",
            "object");

    /**
     * Do like `$RMainRole.Coins = USER_INPUT`
     *
     * @param expression which is expected as IntVar or StringVar
     * @param input value get from user input with correct format already, should check is IntVar or StringVar
     *              before process it
     */
    public static void assignUserInput(String expression, String input) {
        // Empty input leaves the expression unapplied.
        if (TextUtils.isEmpty(input)) {
            return;
        }

        // Spaces are removed so that "X = USER_INPUT" and "X=USER_INPUT" match the same way.
        expression = expression.trim().replace(" ", "");
        String pattern = String.format("=%s", ReservedWord.RESERVED_USER_INPUT);
        if (expression.endsWith(pattern)) {
            expression = expression.replace(pattern, "");
            // The input is placed into the statement as text and parsed, so it should first pass
            // isSafeExpression.
            ActionExecutor.execute(String.format("%s = %s", expression, input));
        }
    }


    /**
     * Check whether the expression is permitted or not
     */
    public static boolean isSafeExpression(String expression) {
        // An empty expression is not permitted.
        if (!TextUtils.isEmpty(expression)) {
            for (String forbiddenToken : forbiddenTokens) {
                if (expression.contains(forbiddenToken)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
