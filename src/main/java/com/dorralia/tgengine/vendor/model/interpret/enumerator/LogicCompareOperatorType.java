package com.dorralia.tgengine.vendor.model.interpret.enumerator;

/**
 * The comparisons of a condition: == != < <= > >=
 */
public enum LogicCompareOperatorType {
    /**
     * Unknown matches no symbol. MoreThan is > and MoreThanOrEqualTo is >=.
     */
    Unknown,
    Equal,
    NotEqual,
    LessThan,
    LessThanOrEqualTo,
    MoreThan,
    MoreThanOrEqualTo
}
