package com.dorralia.tgengine.vendor.model.helper;

import com.dorralia.tgengine.vendor.model.ReservedWord;

/**
 * Recognises the reserved role ids: the main role (RMAIN) and the empty role (RNULL).
 */
public class RoleHelper {

    public static boolean isMainRole(String roleId) {
        // The reserved word is the receiver of equals, so a null roleId just gives false.
        return ReservedWord.RESERVED_ROLEMAIN.equals(roleId);
    }

    public static boolean isRoleEmpty(String roleId) {
        return ReservedWord.RESERVED_ROLEEMPTY.equals(roleId);
    }
}
