package com.dorralia.tgengine.vendor.model.interpret.enumerator;

/**
 * The math operators of a statement's right side: + - * / %
 */
public enum MathOperatorType {
    Unknown,
    Add,
    Minus,
    Multiply,
    Divide,
    /**
     * Mode is %, the remainder operator.
     */
    Mode
}
