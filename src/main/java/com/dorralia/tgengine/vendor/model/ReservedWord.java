/*
 * Shared reserved constants; RESERVED_NAN is the int that VarConverter returns when a variable has
 * no int value.
 */
package com.dorralia.tgengine.vendor.model;

public class ReservedWord {
	public static final String RESERVED_ENDINGSCENEID = "END";
	public static final int RESERVED_NAN = -456654;
	public static final String RESERVED_ROLEEMPTY = "RNULL";
    public static final String RESERVED_ROLEMAIN = "RMAIN";
    public static final String RESERVED_USER_INPUT = "USER_INPUT";
}
