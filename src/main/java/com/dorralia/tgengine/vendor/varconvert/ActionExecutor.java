/*
 * Runs one script statement, such as an assignment of a literal, a variable or a two-operand sum,
 * and writes the result into a property of a role held by the current game's RoleRuntime. execute
 * splits the target from the value with the two patterns, parses each side through VarConverter
 * and hands off to executeAssign, which either switches the main role or passes to the int or
 * string property writer. Every path that fails to parse or resolve returns false before anything
 * is written. Role lookups go through the GameRuntime singleton, so a game must be selected first.
 */
package com.dorralia.tgengine.vendor.varconvert;

import android.text.TextUtils;

import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.runtime.RoleRuntime;
import com.dorralia.tgengine.vendor.model.ReservedWord;
import com.dorralia.tgengine.vendor.model.dsl.EventModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.interpret.enumerator.AssignOperatorType;
import com.dorralia.tgengine.vendor.model.interpret.enumerator.BaseVarType;
import com.dorralia.tgengine.vendor.model.interpret.helper.VarHelper;
import com.dorralia.tgengine.vendor.model.interpret.operator.AssignOperator;
import com.dorralia.tgengine.vendor.model.interpret.operator.MathOperator;
import com.dorralia.tgengine.vendor.model.interpret.var.BaseVar;
import com.dorralia.tgengine.vendor.model.interpret.var.LiteralVar;
import com.dorralia.tgengine.vendor.model.interpret.var.RolePropertyVar;
import com.dorralia.tgengine.vendor.model.interpret.var.RoleVar;
import com.dorralia.tgengine.vendor.model.interpret.var.StringLiteralVar;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Executor executes script statement and changes the role's property
 */
public class ActionExecutor {
    /**
     * Group 1 is greedy and runs through the last '=' of the statement, so "A += 5" splits into "A
     * +=" and " 5", which is why the assign symbol is peeled off the end of group 1 below.
     */
    private static final Pattern assignPattern = Pattern.compile("(.*=)(.*)");
    /**
     * Splits at the first math symbol after a non-empty left side, so "A+B*C" is read as A plus
     * "B*C", and the minus of "-5" belongs to the number.
     */
    private static final Pattern mathPattern = Pattern.compile("(.+?)([\\+\\-\\*/%])(.*)");

    /**
     * The role runtime exists only from the moment GameRuntime.selectGame finds a game until the
     * next reset or stop; outside that window any role lookup here throws IllegalStateException.
     */
    private static RoleRuntime getRolesRuntime() {
        RoleRuntime roles = GameRuntime.getInstance().getRoleRuntime();
        if (roles == null) {
            throw new IllegalStateException("The rolesRuntime is null unexpectedly");
        }
        return roles;

    }

    /**
     * Execute a bunch of event models
     */
    public static void executeEvents(List<EventModel> events) {
        if (events == null) {
            return;
        }

        // Actions run in list order and their results are ignored, so a statement that fails
        // doesn't stop the ones after it, and a later action sees values written by earlier ones.
        for (int i = 0; i < events.size(); i++) {
            EventModel event = events.get(i);
            execute(event.getAction());
        }
    }

    /**
     * Execute the given statement to update a role's property value
     * Follow the pattern "Variable = Variable_A + Variable_B" or "Variable = Variable_A"
     */
    public static boolean execute(String statement) {
        boolean ret = false;
        if (TextUtils.isEmpty(statement)) {
            return ret;
        }

        statement = statement.trim();
        Matcher matcher = assignPattern.matcher(statement);
        // A statement with no '=' returns false without touching any role.
        if (matcher.matches()) {

            String varText = matcher.group(1);
            String rightText = matcher.group(2);

            List<String> symbols = OperatorTable.getAssignOperatorSymbols();
            String symbol = null;

            // Compound symbols come before "=" in the list, so "A +=" is read as PlusAssign and
            // not as "A +" with a plain assign; group 1 always ends in '=', so the loop always
            // breaks with symbol set to the matched entry.
            for (int i = 0; i < symbols.size(); i++) {
                symbol = symbols.get(i);
                if (varText.endsWith(symbol)) {
                    varText = varText.replace(symbol, "");
                    break;
                }
            }

            AssignOperator assignOperator = OperatorTable.getAssignOperator(symbol);
            BaseVar var = VarConverter.parseVar(varText);

            // A target that can't be parsed ends the statement before the right side is looked at.
            if (var == null) {
                return ret;
            }

            MathOperator mathOperator = null;
            BaseVar leftVar = null;
            BaseVar rightVar = null;


            // A string property takes its value whole, even when it holds a math symbol.
            Matcher mathMatcher = mathPattern.matcher(rightText.trim());
            if (var.getType() == BaseVarType.String || !mathMatcher.matches()) {
                // it's not the math operation, just a single value
                leftVar = VarConverter.parseVarMatching(rightText, var);
            } else {
                // math operation
                String leftText = mathMatcher.group(1);
                // The first group is lazy but needs one character, so in "A - -5" it stops at the
                // first '-' and leaves " -5" as the second operand.
                String mathOpText = mathMatcher.group(2);
                rightText = mathMatcher.group(3);

                leftVar = VarConverter.parseVarMatching(leftText, var);
                mathOperator = OperatorTable.getMathOperator(mathOpText);
                rightVar = VarConverter.parseVarMatching(rightText, var);
            }

            // In the single-value path rightVar is always null, so this rejects a value that
            // didn't parse; in the math path one parsed side is enough to get past here.
            if (leftVar == null && rightVar == null) {
                // if all var are invalid
                return ret;
            }

            ret = executeAssign(var, assignOperator, leftVar, mathOperator, rightVar);
        }
        return ret;
    }

    private static boolean executeAssign(BaseVar var, AssignOperator assignOperator,
                                         BaseVar leftVar, MathOperator mathOperator,
                                         BaseVar rightVar) {
        boolean ret = false;

        if (var instanceof LiteralVar) {
            // a literal var can't be assigned
            return ret;
        }

        if (VarHelper.isRoleVar(var)) {
            // if var is a Role Var, then the only way to use it is `=`, leftVar or rightVar should
            // be a string literal holding the ID of the role to switch to
            RoleVar roleVar = (RoleVar) var;
            // Only the main-role variable can be switched, and only by a plain "=" with a single
            // operand; any other role variable or form returns false.
            if (ReservedWord.RESERVED_ROLEMAIN.equals(roleVar.getRoleID())
                    && assignOperator.getType() == AssignOperatorType.Assign
                    && mathOperator == null) {
                StringLiteralVar targetVar = null;

                if (leftVar != null) {
                    // Case: RMAIN = "ID"
                    if (VarHelper.isStringLiteralVar(leftVar) && rightVar == null) {
                        targetVar = (StringLiteralVar) leftVar;
                    }
                } else {
                    // Case: RMAIN = "ID"
                    if (rightVar != null && VarHelper.isStringLiteralVar(rightVar)) {
                        targetVar = (StringLiteralVar) rightVar;
                    }
                }

                if (targetVar != null) {
                    // Switch the main role
                    RoleRuntime rolesRuntime = getRolesRuntime();
                    // The literal is looked up as a role id; an unknown id gives null and leaves
                    // the main role as it was.
                    RoleModel role = rolesRuntime.getRole(targetVar.getStringValue());
                    if (role != null) {
                        rolesRuntime.setMainRole(role);
                        ret = true;
                    }
                }
            }
            return ret;
        }

        if (VarHelper.isRolePropertyVar(var)) {

            RolePropertyVar propertyVar = (RolePropertyVar) var;

            if (propertyVar.getType() == BaseVarType.Int) {

                ret = assignIntProperty(propertyVar, assignOperator, leftVar, mathOperator, rightVar);

            } else if (propertyVar.getType() == BaseVarType.String) {

                ret = assignStringProperty(propertyVar, assignOperator, leftVar, mathOperator, rightVar);

            } else {
                // now nothing to do
                return ret;
            }
        }

        return ret;
    }

    /**
     * Returns true only after a value was written. The first block handles a plain "=" with a math
     * operator; everything else is treated as a single-operand assignment.
     */
    private static boolean assignIntProperty(RolePropertyVar var, AssignOperator assignOperator,
                                             BaseVar leftVar, MathOperator mathOperator,
                                             BaseVar rightVar) {
        // -456654 marks an int value that could not be resolved
        boolean ret = false;
        int leftValue = ReservedWord.RESERVED_NAN;
        int rightValue = ReservedWord.RESERVED_NAN;
        int valueRet = ReservedWord.RESERVED_NAN;

        if (assignOperator.getType() == AssignOperatorType.Assign && mathOperator != null) {

            if (leftVar == null || rightVar == null) {
                // a math operation needs both operands
                // CASE: RMainIntVar = VarA +;
                return ret;
            }

            // <Role>.<Property> = VarA + VarB
            leftValue = VarConverter.resolveIntVar(leftVar);
            rightValue = VarConverter.resolveIntVar(rightVar);

            // The target's current value isn't used in the sum but must still resolve, so a
            // property that can't be read is never written.
            if (VarConverter.resolveIntVar(var) == ReservedWord.RESERVED_NAN
                    || leftValue == ReservedWord.RESERVED_NAN
                    || rightValue == ReservedWord.RESERVED_NAN) {
                return ret;
            }

            // it's illegal to divide by zero
            switch (mathOperator.getType()) {
                case Add:
                    valueRet = leftValue + rightValue;
                    break;
                case Minus:
                    valueRet = leftValue - rightValue;
                    break;
                case Multiply:
                    // Java int arithmetic wraps on overflow, so an oversized product is stored
                    // wrapped, with no error.
                    valueRet = leftValue * rightValue;
                    break;
                case Divide:
                    if (rightValue == 0) {
                        return ret;
                    }
                    // Integer division truncates toward zero: 7 / 2 gives 3 and -7 / 2 gives -3.
                    valueRet = leftValue / rightValue;
                    break;
                case Mode:
                    if (rightValue == 0) {
                        return ret;
                    }
                    // The remainder takes the dividend's sign: -7 % 3 gives -1.
                    valueRet = leftValue % rightValue;
                    break;
                default:
                    return ret;
            }

            // For a void role id getRole returns a fresh RoleModel, so the value is set on that
            // new object and not on a stored role.
            RoleModel role = getRolesRuntime().getRole(var.getRoleID());
            if (role != null) {
                // assign role.property = valueRet
                role.setIntegerValueForProperty(var.getPropertyNameOrID(), valueRet);
                ret = true;
            }
            return ret;
        }

        // the compound assign operators take a single value only
        if (assignOperator.getType() != AssignOperatorType.Assign
                && (leftVar != null && rightVar != null)) {
            // A compound operator followed by a math expression, such as "A += B + C", is refused
            // here.
            return ret;
        }

        // The operand comes from leftVar, or from rightVar when leftVar doesn't resolve; from here
        // on leftValue is the operand and rightValue is the target's current value, despite the
        // names.
        leftValue = VarConverter.resolveIntVar(leftVar);
        if (leftValue == ReservedWord.RESERVED_NAN) {
            leftValue = VarConverter.resolveIntVar(rightVar);
        }

        if (leftValue == ReservedWord.RESERVED_NAN) {
            return ret;
        }

        // Even a plain "=" needs the current value to resolve, so a property that can't be read is
        // left unset.
        rightValue = VarConverter.resolveIntVar(var);
        if (rightValue == ReservedWord.RESERVED_NAN) {
            return ret;
        }

        // it's illegal to divide by zero
        switch (assignOperator.getType()) {
            case Assign:
                // =
                valueRet = leftValue;
                break;
            case PlusAssign:
                // +=
                valueRet = leftValue + rightValue;
                break;
            case MinusAssign:
                // -=
                valueRet = rightValue - leftValue;
                break;
            case MultiplyAssign:
                // *=
                valueRet = leftValue * rightValue;
                break;
            case DivideAssign:
                // /=
                if (leftValue == 0) {
                    return ret;
                }
                // With the value at 10, "/= 3" stores 3 and "%= 3" stores 1; a zero operand
                // returns false and leaves the property unchanged.
                valueRet = rightValue / leftValue;
                break;
            case ModeAssign:
                // %=
                if (leftValue == 0) {
                    return ret;
                }
                valueRet = rightValue % leftValue;
                break;
            default:
                return ret;
        }

        RoleModel role = getRolesRuntime().getRole(var.getRoleID());
        if (role != null) {
            // assign role.property = valueRet
            role.setIntegerValueForProperty(var.getPropertyNameOrID(), valueRet);
            ret = true;
        }

        return ret;
    }

    /**
     * Only a plain "=" with no math operator can set a string; execute always sends a String
     * target down the single-value path, so the value normally arrives in leftVar.
     */
    private static boolean assignStringProperty(RolePropertyVar var, AssignOperator assignOperator, BaseVar leftVar,
                                                MathOperator mathOperator, BaseVar rightVar) {
        boolean ret = false;

        // For String Property, only support `=` assign
        if (assignOperator.getType() != AssignOperatorType.Assign
                || mathOperator != null) {
            return ret;
        }

        // <Role>.<Property> = Var
        String targetValue = VarConverter.resolveStringVar(leftVar);
        if (targetValue == null) {
            targetValue = VarConverter.resolveStringVar(rightVar);
        }

        if (targetValue == null) {
            return ret;
        }

        RoleModel role = getRolesRuntime().getRole(var.getRoleID());
        if (role != null) {
            role.setStringValueForPropertyByNameOrID(var.getPropertyNameOrID(), targetValue);
            ret = true;
        }

        return ret;
    }
}
