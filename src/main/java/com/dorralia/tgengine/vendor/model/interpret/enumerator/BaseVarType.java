/*
 * Lists the basic, non-entity variable types, each taking the numeric code of the
 * ValueTypePriority constant with the same name so the two enums keep the same codes. valueOf(int)
 * maps a code back to a constant and falls back to Unknown.
 */
package com.dorralia.tgengine.vendor.model.interpret.enumerator;

import com.dorralia.tgengine.vendor.model.enumerator.ValueTypePriority;

/**
 * 表示基础数据（非实体）变量类型的枚举
 */
public enum BaseVarType {

    //未知类型，用于代表算式中的nil或者null
    Unknown(ValueTypePriority.Unknown.getValue()),
    //空类型，用于代表不存在的值
    Void(ValueTypePriority.Void.getValue()),
    //整型
    Int(ValueTypePriority.Int.getValue()),
    //文本类型
    String(ValueTypePriority.String.getValue()),
    //经过无法处理的未知类型
    Object(ValueTypePriority.Object.getValue());

    private int _value;

    BaseVarType(int value) {
        this._value = value;
    }

    /**
     * Any code matching none of the four checks returns Unknown, for example valueOf(10) gives Int
     * while valueOf(15) and valueOf(-1) both give Unknown.
     */
    public static BaseVarType valueOf(int value) {
        BaseVarType baseVarType = Unknown;
        if (value == Void._value) {
            baseVarType = Void;
        } else if (value == Int._value) {
            baseVarType = Int;
        } else if (value == String._value) {
            baseVarType = String;
        } else if (value == Object._value) {
            baseVarType = Object;
        }

        return baseVarType;
    }

    public int getValue() {
        return _value;
    }
}
