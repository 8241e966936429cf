/*
 * Turns DSL operand text into BaseVar objects and later reads their values. Text is split on dots:
 * one segment is a role ID or a literal, two are a role ID and a property name, and text ending in
 * a listed image extension is a string literal. Property types are looked up live through the
 * GameRuntime role runtime and RoleModel. parseVarPair infers both sides with inferType, picks one
 * common type and parses both with parseVarOfType, while parseVarMatching takes its type from a
 * var that is already parsed. The resolve methods read property values at call time.
 */
package com.dorralia.tgengine.vendor.varconvert;

import android.text.TextUtils;

import com.dorralia.tgengine.vendor.model.ReservedWord;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.interpret.enumerator.BaseVarType;
import com.dorralia.tgengine.vendor.model.interpret.helper.VarHelper;
import com.dorralia.tgengine.vendor.model.interpret.var.BaseVar;
import com.dorralia.tgengine.vendor.model.interpret.var.NumberLiteralVar;
import com.dorralia.tgengine.vendor.model.interpret.var.RolePropertyVar;
import com.dorralia.tgengine.vendor.model.interpret.var.RoleVar;
import com.dorralia.tgengine.vendor.model.interpret.var.StringLiteralVar;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.runtime.RoleRuntime;

public class VarConverter {

    /**
     * 解析变量(VarBase 子类)到 Int,
     * 支持 NumberLiteralVar(数字字面值变量)
     *      和 RolePropertyVar(变量类型必然为 Int) 两种类型，其余返回 RESERVED_NAN
     */
    public static int resolveIntVar(BaseVar theVal) {
        // Stays RESERVED_NAN for any var that is neither a role property nor a number literal,
        // including role vars and string literals, and for a property that is not int-typed.
        int rtn = ReservedWord.RESERVED_NAN;
        if (VarHelper.isRolePropertyVar(theVal)) {// 角色属性变量
            RolePropertyVar var = (RolePropertyVar) theVal;
            rtn = getIntProperty(var.getRoleID(), var.getPropertyNameOrID());
        } else if (VarHelper.isNumberLiteralVar(theVal)) {// 数字字面量
            rtn = ((NumberLiteralVar) theVal).getNumberVarValue().intValue();
        }
        return rtn;
    }

    /**
     * Unlike parseVarOfType, this reads no literals. One segment always becomes a RoleVar, and two
     * become a role property var whose type is Void when the role or property is unknown. Empty
     * input, or three or more segments, gives null.
     */
    public static BaseVar parseVar(String inputVar) {
        BaseVar rtn = null;
        if (!TextUtils.isEmpty(inputVar)) {
            // split drops trailing empty segments, so "主角." yields one segment and becomes a
            // RoleVar, while "主角.心情.x" yields three and gives null.
            String[] vars = inputVar.split("\\.");
            if (vars.length == 1) {// 角色ID。 例如 "主角"
                rtn = RoleVar.get(vars[0].trim());
            } else if (vars.length == 2) { // 角色ID.属性名。例如 "主角.心情"
                String roleId = vars[0].trim();
                String propertyNameOrId = vars[1].trim();
                BaseVarType propertyType = inferPropertyType(roleId, propertyNameOrId);
                rtn = RolePropertyVar.get(roleId, propertyNameOrId, propertyType);
            }
        }
        return rtn;
    }

    /**
     * 由DSL 输入代码信息，解析为指定类型的变量
     *  角色变量(Object): roleID
     *  int/string(常量，字面值)变量 : 不包含 .
     *  角色属性变量(string, 包含图片资源，int)：roleID.propertyID
     *
     * @param type : 要解析成的变量类型；角色属性变量的类型与之不符时返回 null
     */
    protected static BaseVar parseVarOfType(String inputVar, BaseVarType type) {
        // 逐段解析
        BaseVar rtn = null;
        if (!TextUtils.isEmpty(inputVar)) {
            inputVar = inputVar.trim();
            // FIXME 此处耦合了图片扩展名。 有些图片扩展名没列举，可将后缀类型做成配置文件
            if (inputVar.endsWith(".png") || inputVar.endsWith(".jpg") || inputVar.endsWith(".jpeg")) {
                // 含有"."，但是当成 String 解析（常见为图片文件名字符串）
                rtn = StringLiteralVar.get(inputVar);
            } else {
                // Example: "主角." becomes "主角. ", which splits into two segments; the second trims
                // to empty, so the check below returns null instead of treating the text as a
                // single role ID or literal.
                if (inputVar.endsWith(".")) {
                    // 以"."结尾时补一个空格，使 split 保留末尾的空段
                    inputVar = inputVar +" ";
                }
                String[] vars = inputVar.split("\\.");
                if (vars.length == 1) {// 角色ID。 例如 "主角"，或者 8/HelloWorld
                    // With no dot, the requested type alone decides the meaning: "主角" gives a role
                    // var for Object, a string literal for String and the number 0 for Int.
                    switch (type) {
                        case Void:
                            rtn = null;
                            break;
                        case Int:
                            // Only plain digits parse, so "8" gives 8 while "-3" or "HelloWorld"
                            // give 0; a digit string beyond int range passes isDigitsOnly and
                            // makes parseInt throw NumberFormatException.
                            rtn = (TextUtils.isDigitsOnly(inputVar)) ? NumberLiteralVar.get(Integer.parseInt(inputVar))
                                    : NumberLiteralVar.get(0);
                            break;
                        case String:
                            rtn = StringLiteralVar.get(inputVar);
                            break;
                        case Object:
                            rtn = RoleVar.get(inputVar);
                            break;
                    }
                } else if (vars.length == 2) { // 角色ID.属性名。例如 "主角.心情"
                    String roleId = vars[0].trim();
                    String propertyNameOrId = vars[1].trim();
                    if (!TextUtils.isEmpty(roleId) && !TextUtils.isEmpty(propertyNameOrId)) {
                        BaseVarType foundType = inferPropertyType(roleId, propertyNameOrId);
                        // The runtime type of the property must equal the requested type, so
                        // "主角.心情" requested as Int yields null when that property is declared
                        // string.
                        if (foundType == type) {
                            rtn = RolePropertyVar.get(roleId, propertyNameOrId, type);
                        }
                    }
                }
            }
        }
        return rtn;
    }

    /**
     * 按已解析的前一个变量的类型，解析与之类型一致的变量
     */
    public static BaseVar parseVarMatching(String inputVar, BaseVar precedentVar) {
        BaseVar rtn = null;
        // A null precedent, empty input, or a precedent that is neither a role var nor a role
        // property var gives null.
        if (null != precedentVar && !TextUtils.isEmpty(inputVar)) {
            inputVar = inputVar.trim();
            // After a role var, only undotted text is accepted, as a string literal; dotted text
            // gives null.
            if (VarHelper.isRoleVar(precedentVar)) {
                String[] vars = inputVar.split("\\.");
                if (vars.length == 1) {// 角色ID, 或者硬编码一个单单的 姓名
                    // 认为是字面量字符串变量
                    rtn = StringLiteralVar.get(inputVar);
                }
            } else if (VarHelper.isRolePropertyVar(precedentVar)) {
                // 使用原始变量定义限定第二个参数定义
                RolePropertyVar precedentRPVar = (RolePropertyVar) precedentVar;
                // The type is inferred again from the current role runtime instead of being taken
                // from the precedent var.
                BaseVarType precedentType = inferPropertyType(precedentRPVar.getRoleID(),
                        precedentRPVar.getPropertyNameOrID());

                // 先考虑最特殊情况：硬编码一个图片文件名字符串。FIXME 此处耦合了图片扩展名。 有些图片扩展名没列举
                if (precedentType == BaseVarType.String
                        && (inputVar.endsWith(".png") || inputVar.endsWith(".jpg") || inputVar.endsWith(".jpeg"))) {
                    rtn = StringLiteralVar.get(inputVar);

                } else {// 再考虑正常情况
                    String[] vars = inputVar.split("\\.");
                    if (vars.length == 1) {// 角色ID, 或者硬编码一个单单的名字
                        if (precedentType == BaseVarType.Int) {
                            // Unlike parseVarOfType, non-numeric or out-of-range text here is not
                            // turned into 0: it gives null.
                            try {
                                // parseInt also accepts a sign, so "-3" works here, while
                                // parseVarOfType turns it into 0.
                                rtn = NumberLiteralVar.get(Integer.parseInt(inputVar));
                            } catch (NumberFormatException e) {
                                rtn = null;
                            }
                        } else if (precedentType == BaseVarType.String) {
                            rtn = StringLiteralVar.get(inputVar);
                        }

                    } else if (vars.length == 2) { // 角色ID.属性名。例如 "主角.心情"
                        String roleId = vars[0].trim();
                        String propertyNameOrId = vars[1].trim();
                        BaseVarType foundType = inferPropertyType(roleId, propertyNameOrId);
                        // A second property reference must have the same runtime type as the
                        // first; two unknown properties, both Void, also match.
                        if (precedentType == foundType) {
                            rtn = RolePropertyVar.get(roleId, propertyNameOrId, foundType);
                        }
                    }
                }
            }
        }
        return rtn;
    }

    /**
     * 根据DSL 输入代码信息，构建一对类型相同的变量
     *  角色变量: roleID
     *  int/string(常量，字面值)变量 : 不包含 .
     *  角色属性变量(string, 包含图片资源，int)：roleID.propertyID
     * 注意：
     *  两个变量按同一类型解析，任一解析失败时返回 null
     */
    public static BaseVar[] parseVarPair(String arg1, String arg2) {
        // 需要构造的两个参数，类型必须相同
        BaseVar[] params = null;
        if (!TextUtils.isEmpty(arg1) && !TextUtils.isEmpty(arg2)) {
            arg1 = arg1.trim();
            arg2 = arg2.trim();
            // 单独找每个参数的类型
            BaseVarType arg1Type = inferType(arg1);
            BaseVarType arg2Type = inferType(arg2);
            // 取两者中取值较大的类型作为共同类型
            BaseVarType actualType = BaseVarType.valueOf(Math.max(arg1Type.getValue(), arg2Type.getValue()));

            // 解析2个参数，并分别构建变量
            BaseVar arg1Var = parseVarOfType(arg1, actualType);
            BaseVar arg2Var = parseVarOfType(arg2, actualType);
            // Either side failing to parse as the common type, for example a property of another
            // type, makes the whole pair null.
            if (null != arg1Var && null != arg2Var) {
                params = new BaseVar[2];
                params[0] = arg1Var;
                params[1] = arg2Var;
            }
        }
        return params;
    }

    /**
     * 根据 DSL 输入代码，确定推断的变量类型。
     * @param inputVar "主角.干劲值"        Return 该属性的类型(Int/String)，未知时 Void
     *                 "主角"               Return Int
     *                 "8"                  Return Int
     *                 "HelloWorld"         Return Int
     * @return          Int/String/Void
     */
    protected static BaseVarType inferType(String inputVar) {
        BaseVarType type = BaseVarType.Void;
        if (!TextUtils.isEmpty(inputVar)) {
            inputVar = inputVar.trim();
            // Same trailing-dot padding as parseVarOfType, so "主角." goes to the property lookup
            // with a blank property name instead of being counted as Int.
            if (inputVar.endsWith(".")) {
                inputVar = inputVar +" ";
            }
            String[] vars = inputVar.split("\\.");
            if (vars.length == 1) {// NOTICE 注意，此处任何单个变量定义均匹配到 int
                type = BaseVarType.Int;
            } else if (vars.length == 2) {
                String roleId = vars[0].trim();
                String propertyNameOrId = vars[1].trim();
                type = inferPropertyType(roleId, propertyNameOrId);

            }
        }
        return type;
    }

    protected static BaseVarType inferPropertyType(String roleId, String propertyNameOrId) {
        if (TextUtils.isEmpty(roleId) || TextUtils.isEmpty(propertyNameOrId)) {
            return BaseVarType.Void;
        }
        roleId = roleId.trim();
        propertyNameOrId = propertyNameOrId.trim();
        RoleRuntime roleRuntime = GameRuntime.getInstance().getRoleRuntime();
        if (roleRuntime == null) {
            throw new IllegalStateException("The RolesRuntime is null unexpectedly");
        }

        BaseVarType type = BaseVarType.Void;
        RoleModel roleDSL = roleRuntime.getRole(roleId);// 按角色ID查找角色
        if (roleDSL != null) {
            String strType = roleDSL.getPropertyTypeByNameOrID(propertyNameOrId);
            // Any declared type other than exactly "string" or "int", and an unknown role, leaves
            // Void.
            if ("string".equals(strType)) {
                type = BaseVarType.String;
            } else if ("int".equals(strType)) {
                type = BaseVarType.Int;
            }
        }
        return type;
    }

    public static String resolveStringVar(BaseVar theVal) {
        String rtn = null;
        // Reads the property's current value at resolve time; any var that is neither a role
        // property nor a string literal yields null.
        if (VarHelper.isRolePropertyVar(theVal)) {// 角色属性变量
            RolePropertyVar var = (RolePropertyVar) theVal;
            rtn = getStringProperty(var.getRoleID(), var.getPropertyNameOrID());
        } else if (VarHelper.isStringLiteralVar(theVal)) {// 字符串字面量
            rtn = ((StringLiteralVar) theVal).getStringValue();
        }
        return rtn;
    }

    /**
     * 获取 Int 类型的角色属性变量
     * @param roleId            角色ID
     * @param propertyNameOrId  属性名或属性ID
     * @return 属性值，不是 Int 属性时返回 RESERVED_NAN
     */
    protected static int getIntProperty(String roleId, String propertyNameOrId) {
        int rtn = ReservedWord.RESERVED_NAN;
        if (TextUtils.isEmpty(roleId) || TextUtils.isEmpty(propertyNameOrId)) {
            return rtn;
        }
        roleId = roleId.trim();
        propertyNameOrId = propertyNameOrId.trim();
        RoleRuntime roleRuntime = GameRuntime.getInstance().getRoleRuntime();
        if (roleRuntime == null) {
            throw new IllegalStateException("The RolesRuntime is null unexpectedly");
        }

        RoleModel roleDSL = roleRuntime.getRole(roleId);// 按角色ID查找角色
        // Only int-typed properties are read; the built-in name, description and portrait keys
        // report "string" and so always give RESERVED_NAN here.
        if (roleDSL != null && "int".equals(roleDSL.getPropertyTypeByNameOrID(propertyNameOrId))) {
            // 属性交给 RoleDSL 处理
            rtn = roleDSL.getIntegerValueForProperty(propertyNameOrId);
        }
        return rtn;
    }

    /**
     * 获取 String 类型的角色属性变量
     * @param roleId            角色ID
     * @param propertyNameOrId  属性名或属性ID
     * @return 属性值，不是 String 属性时返回 null
     */
    protected static String getStringProperty(String roleId, String propertyNameOrId) {
        String rtn = null;
        if (TextUtils.isEmpty(roleId) || TextUtils.isEmpty(propertyNameOrId)) {
            return rtn;
        }
        roleId = roleId.trim();
        propertyNameOrId = propertyNameOrId.trim();
        RoleRuntime roleRuntime = GameRuntime.getInstance().getRoleRuntime();
        if (roleRuntime == null) {
            throw new IllegalStateException("The RolesRuntime is null unexpectedly");
        }

        RoleModel roleDSL = roleRuntime.getRole(roleId);// 按角色ID查找角色
        // Goes through the ByNameOrID reader, so the built-in name, description and portrait keys
        // can be read here as well as string-typed list properties.
        if (roleDSL != null && "string".equals(roleDSL.getPropertyTypeByNameOrID(propertyNameOrId))) {
            // 属性交给 RoleDSL 处理
            rtn = roleDSL.getStringValueForPropertyByNameOrID(propertyNameOrId);
        }
        return rtn;
    }

}
