package com.dorralia.tgengine.vendor.model.interpret.enumerator;

/**
 * The assign operators of a statement: = += -= *= /= %=
 */
public enum AssignOperatorType {
    /**
     * Unknown matches no symbol. The others follow the order of the list above, so ModeAssign is
     * %=.
     */
    Unknown,
    Assign,
    PlusAssign,
    MinusAssign,
    MultiplyAssign,
    DivideAssign,
    ModeAssign
}
