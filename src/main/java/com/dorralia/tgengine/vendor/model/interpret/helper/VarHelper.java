/*
 * Tells which concrete kind of BaseVar a variable is, with one public check per kind built on a
 * single shared comparison.
 */
package com.dorralia.tgengine.vendor.model.interpret.helper;

import com.dorralia.tgengine.vendor.model.interpret.var.BaseVar;
import com.dorralia.tgengine.vendor.model.interpret.var.NumberLiteralVar;
import com.dorralia.tgengine.vendor.model.interpret.var.RolePropertyVar;
import com.dorralia.tgengine.vendor.model.interpret.var.RoleVar;
import com.dorralia.tgengine.vendor.model.interpret.var.StringLiteralVar;

public class VarHelper {

    private static boolean isMemberOfClass(BaseVar varObj, Class<? extends BaseVar> checkClass) {
        boolean result = false;
        if (varObj != null) {
            // Compares exact runtime classes rather than using instanceof, so a subclass of the
            // checked class gives false; a null variable also gives false.
            result = varObj.getClass() == checkClass;
        }
        return result;
    }

    public static boolean isNumberLiteralVar(BaseVar varObj) {
        return isMemberOfClass(varObj, NumberLiteralVar.class);
    }

    public static boolean isRolePropertyVar(BaseVar varObj) {
        return isMemberOfClass(varObj, RolePropertyVar.class);
    }

    public static boolean isRoleVar(BaseVar varObj) {
        return isMemberOfClass(varObj, RoleVar.class);
    }

    public static boolean isStringLiteralVar(BaseVar varObj) {
        return isMemberOfClass(varObj, StringLiteralVar.class);
    }

}
