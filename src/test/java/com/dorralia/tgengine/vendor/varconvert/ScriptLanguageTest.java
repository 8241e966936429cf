/*
 * Runs statements through ActionExecutor, conditions through ConditionEvaluator and typed input
 * through InputHelper against night_station's roles, reading results back from RoleRuntime. Each
 * test selects the game first, so values begin from the script's starting ones. next wraps one
 * expression as the only case of a condition whose true branch is "yes", turning the result into
 * "yes" or null.
 */
package com.dorralia.tgengine.vendor.varconvert;

import com.dorralia.tgengine.vendor.model.dsl.CaseModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.runtime.RoleRuntime;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Statements, conditions and user input on night_station's roles: 旅人 (main role; 勇气 0, 名字
 * "无名旅人") and 站长 (勇气 5, 好感 1, 名字 "老周").
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptLanguageTest {
    private RoleRuntime roles;

    @Before
    public void selectGame() {
        GameRuntime.getInstance().selectGame("night_station");
        roles = GameRuntime.getInstance().getRoleRuntime();
    }

    private int courage() {
        // RMAIN is resolved on each call, so after "RMAIN = 站长" this reads 站长's 勇气.
        return roles.getRole("RMAIN").getIntegerValueForProperty("勇气");
    }

    private String next(String expression) {
        String json = "[{\"if\":\"" + expression + "\",\"true_goto\":\"yes\"}]";
        // Parses a one-case list with Gson; findNextSceneId gives the case's true_goto, "yes",
        // when the expression holds, and null when it fails and no other case remains.
        return ConditionEvaluator.findNextSceneId(Arrays.asList(new Gson().fromJson(json, CaseModel[].class)));
    }

    @Test
    public void assignOperators() {
        String[] statements = {"RMAIN.勇气 = 10", "RMAIN.勇气 += 5", "RMAIN.勇气 -= 3", "RMAIN.勇气*=2", "RMAIN.勇气 /= 5", "RMAIN.勇气 %= 3", "RMAIN.勇气 = -2"};
        // Each value follows from the one before: 10, plus 5 is 15, minus 3 is 12, times 2 is 24,
        // 24/5 is 4 by integer division, 4%3 is 1, then a negative literal gives -2. "RMAIN.勇气*=2"
        // shows the operator needs no spaces.
        int[] values = {10, 15, 12, 24, 4, 1, -2};
        for (int i = 0; i < statements.length; i++) {
            assertTrue(statements[i], ActionExecutor.execute(statements[i]));
            assertEquals(statements[i], values[i], courage());
        }
    }

    @Test
    public void mathOperators() {
        String[] operators = {"+", "-", "*", "/", "%"};
        // 站长's 勇气 is 5: 5+2=7, 5-2=3, 5*2=10, 5/2=2 with the fraction dropped, and 5%2=1.
        int[] values = {7, 3, 10, 2, 1};
        for (int i = 0; i < operators.length; i++) {
            assertTrue(ActionExecutor.execute("RMAIN.勇气 = 站长.勇气 " + operators[i] + " 2"));
            assertEquals(operators[i], values[i], courage());
        }
    }

    @Test
    public void refusedStatementsChangeNothing() {
        // Each refused statement returns false and changes nothing. The cases are division or
        // modulo by zero, a compound assignment with an expression on its right, += on a text
        // property, a literal as the target, an unknown role assigned to RMAIN and a non-number
        // put into an integer property.
        assertFalse(ActionExecutor.execute("RMAIN.勇气 /= 0"));
        assertFalse(ActionExecutor.execute("RMAIN.勇气 %= 0"));
        assertFalse(ActionExecutor.execute("RMAIN.勇气 = 站长.勇气 / 0"));
        assertFalse(ActionExecutor.execute("RMAIN.勇气 += 站长.勇气 + 1"));
        assertFalse(ActionExecutor.execute("RMAIN.名字 += 林"));
        assertFalse(ActionExecutor.execute("3 = 5"));
        assertFalse(ActionExecutor.execute("RMAIN = 无此人"));
        assertFalse(ActionExecutor.execute("RMAIN.勇气 = 很多"));
        assertEquals(0, courage());
        assertEquals("旅人", roles.getMainRole().getObjectID());
    }

    @Test
    public void mainRoleSwitchAndStringProperty() {
        // Text values are taken as written, hyphen included, and not read as subtraction. "RMAIN =
        // 站长" rebinds RMAIN, so later reads through RMAIN reach 站长.
        assertTrue(ActionExecutor.execute("RMAIN.名字 = 阿远"));
        assertEquals("阿远", roles.getRole("旅人").getStringValueForProperty("名字"));
        assertTrue(ActionExecutor.execute("RMAIN.名字 = 阿-远"));
        assertEquals("阿-远", roles.getRole("旅人").getStringValueForProperty("名字"));
        assertTrue(ActionExecutor.execute("RMAIN = 站长"));
        assertEquals("老周", roles.getMainRole().getStringValueForPropertyByNameOrID("名字"));
        assertEquals(5, courage());
    }

    @Test
    public void comparisons() {
        // Spaces around operators are optional, and a property can be compared with another role's
        // property (5 > 0).
        for (String yes : new String[]{"站长.勇气==5", "站长.勇气!=4", "站长.勇气<6", "站长.勇气<=5", "站长.勇气>4",
                "站长.勇气>=5", "站长.名字==老周", "站长.名字!=阿远", "站长.勇气 > RMAIN.勇气"}) {
            assertEquals(yes, "yes", next(yes));
        }
        for (String no : new String[]{"站长.勇气==4", "站长.勇气!=5", "站长.勇气<5", "站长.勇气<=4", "站长.勇气>5",
                "站长.勇气>=6", "站长.名字==阿远", "站长.名字<老周", "站长.勇气=5"}) {
            assertNull(no, next(no));
        }
    }

    @Test
    public void andAndGroups() {
        // && joins plain comparisons with or without spaces, and parenthesised groups combine with
        // || or chained &&. One false group fails the whole &&.
        assertEquals("yes", next("站长.勇气==5 && 站长.好感==1"));
        assertNull(next("站长.勇气==5&&站长.好感==2"));
        assertEquals("yes", next("(站长.勇气==4)||(站长.好感==1)"));
        assertNull(next("(站长.勇气==4)||(站长.好感==2)"));
        assertEquals("yes", next("(站长.勇气==5)&&(站长.好感==1)&&(RMAIN.勇气==0)"));
        assertNull(next("(站长.勇气==5)&&(站长.好感==2)"));
        assertNull(next("(站长.勇气==4)&&(站长.好感==1)"));
    }

    @Test
    public void firstMatchingCaseOrDefaultWins() {
        // While 勇气 is 0 the first case fails; the second has no if and matches as a default, so b
        // wins and c is never reached. Two failing cases with no default give null, and once 勇气 is
        // 1 the first case wins.
        String json = "[{\"if\":\"RMAIN.勇气>0\",\"true_goto\":\"a\"},{\"true_goto\":\"b\"},{\"true_goto\":\"c\"}]";
        CaseModel[] cases = new Gson().fromJson(json, CaseModel[].class);
        assertEquals("b", ConditionEvaluator.findNextSceneId(Arrays.asList(cases)));
        assertNull(ConditionEvaluator.findNextSceneId(Arrays.asList(cases[0], cases[0])));
        ActionExecutor.execute("RMAIN.勇气 += 1");
        assertEquals("a", ConditionEvaluator.findNextSceneId(Arrays.asList(cases)));
    }

    @Test
    public void userInput() {
        assertTrue(InputHelper.isSafeExpression("阿远"));
        // Refused: empty and null text, spaces, operators, dots, braces, bars and the bare words
        // RMAIN and END.
        for (String bad : new String[]{"", null, "阿 远", "1+1", "a.b", "x=1", "RMAIN", "END", "{名字}", "a|b"}) {
            assertFalse(bad, InputHelper.isSafeExpression(bad));
        }
        RoleModel main = roles.getMainRole();
        // Empty input leaves 名字 at its default. USER_INPUT is replaced by the typed text whether
        // or not = has spaces around it, and "7" goes into an integer property as the number 7.
        InputHelper.assignUserInput("RMAIN.名字 = USER_INPUT", "");
        assertEquals("无名旅人", main.getStringValueForProperty("名字"));
        InputHelper.assignUserInput("RMAIN.名字=USER_INPUT", "阿远");
        assertEquals("阿远", main.getStringValueForProperty("名字"));
        InputHelper.assignUserInput("RMAIN.勇气 = USER_INPUT", "7");
        assertEquals(7, courage());
    }
}
